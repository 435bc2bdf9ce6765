/*
 * Delivers the single transaction-state reply on the handler thread if the task is still pending,
 * and drops it otherwise, e.g. after a timeout. Result 0 passes the state to onStatus; other
 * results go to onError via toErrorCode.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.StateListener;

class TransactionStateResponseRunnable implements Runnable {
	final TransactionStateRequestListener listener;
	
	private final int resultCode;
	
	private final int transactionState;
	
	TransactionStateResponseRunnable(TransactionStateRequestListener listener, int resultCode,
			int transactionState) {
		this.listener = listener;
		this.resultCode = resultCode;
		this.transactionState = transactionState;
	}
	
	@Override
	public void run() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.TransactionStateRequestListener", "run()");
		if (listener.service.pendingTasks.contains(listener.task)) {
			listener.service.clearTimeout2(listener.timeoutRunnable);
			StateListener callback = (StateListener) listener.task.callback;
			int errorCode = listener.service.toErrorCode(this.resultCode);
			if (errorCode == -1) {
				callback.onStatus(listener.task.request.getRequestId(), this.transactionState);
			} else {
				callback.onError(listener.task.request.getRequestId(), errorCode);
			}
			// There is only one reply, so the task always finishes here, whatever the result.
			listener.service.finishTask2(this.listener.task);
		}
	}
	
}
