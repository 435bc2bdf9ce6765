/*
 * Receives restore results from the remote store service and hands them to the connection's
 * handler thread as a RestoreResponseRunnable. Constructing it starts the task's timeout
 * immediately.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.RestoreRequestListenerStub;
import net.renvifen.hamiapps.sdk.store.Transaction;

class RestoreRequestListener extends RestoreRequestListenerStub {
	final StoreServiceConnection service;
	
	PendingTask task;
	
	TimeoutRunnable timeoutRunnable;
	
	public RestoreRequestListener(StoreServiceConnection service,
			PendingTask pendingTask) {
		this.service = service;
		this.task = pendingTask;
		this.timeoutRunnable = new TimeoutRunnable(this.service, this.task);
		this.service.startTimeout2(this.timeoutRunnable);
	}

	@Override
	public void onRestoreResult(int resultCode, Transaction[] transactions, boolean hasMore) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.RestoreRequestListener", "onResponse()");
		// Only captured here; the pending check and listener calls run on the handler thread
		// together with the timeouts.
		service.handler.post(new RestoreResponseRunnable(this, resultCode, transactions, hasMore));
	}
	
}
