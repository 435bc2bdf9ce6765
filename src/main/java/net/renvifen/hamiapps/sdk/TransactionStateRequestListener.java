/*
 * Receives a transaction-state reply from the remote store service and posts it to the
 * connection's handler thread as a TransactionStateResponseRunnable; construction arms the task's
 * timeout.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestListenerStub;

class TransactionStateRequestListener extends TransactionStateRequestListenerStub {
	final StoreServiceConnection service;
	
	PendingTask task;
	
	TimeoutRunnable timeoutRunnable;
	
	public TransactionStateRequestListener(StoreServiceConnection service,
			PendingTask pendingTask) {
		this.service = service;
		this.task = pendingTask;
		this.timeoutRunnable = new TimeoutRunnable(this.service, this.task);
		this.service.startTimeout2(this.timeoutRunnable);
	}

	@Override
	public void onStateChanged(int resultCode, int transactionState) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.TransactionStateRequestListener", "onResponse()");
		// Captured only; all checks and callbacks happen on the handler thread.
		service.handler.post(new TransactionStateResponseRunnable(this, resultCode, transactionState));
	}
	
}
