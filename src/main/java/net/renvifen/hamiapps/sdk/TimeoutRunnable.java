/*
 * Runs when a dispatched task has had no reply within the timeout: reports error 1 to the task's
 * listener, then finishes the task, possibly unbinding the service.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;

class TimeoutRunnable implements Runnable {
	final StoreServiceConnection service;

	private PendingTask pendingTask;
	
	public TimeoutRunnable(StoreServiceConnection service, PendingTask pendingTask) {
		this.service = service;
		this.pendingTask = pendingTask;
	}
	
	@Override
	public void run() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.TimeoutRunnable", "timeout()");
		pendingTask.callback.onError(pendingTask.request.getRequestId(), 1);
		this.service.finishTask2(pendingTask);
	}
	
}
