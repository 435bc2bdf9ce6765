/*
 * Delivers one batch of restored transactions on the handler thread, ignoring it if the task is no
 * longer pending, for example after its timeout fired. Result 0 passes the transactions to
 * onTransactions; other results go to onError with the code from toErrorCode.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionListener;

class RestoreResponseRunnable implements Runnable {
	final RestoreRequestListener listener;
	
	private final int resultCode;
	
	private final Transaction[] transactions;
	
	private final boolean hasMore;
	
	RestoreResponseRunnable(RestoreRequestListener listener, int resultCode,
			Transaction[] transactions, boolean hasMore) {
		this.listener = listener;
		this.resultCode = resultCode;
		this.transactions = transactions;
		this.hasMore = hasMore;
	}
	
	@Override
	public void run() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.RestoreRequestListener", "run()");
		if (listener.service.pendingTasks.contains(listener.task)) {
			// Cancel the timeout first so it cannot also report this task.
			listener.service.clearTimeout2(listener.timeoutRunnable);
			TransactionListener callback = (TransactionListener) listener.task.callback;
			int errorCode = listener.service.toErrorCode(this.resultCode);
			if (errorCode == -1) {
				callback.onTransactions(listener.task.request.getRequestId(),
						this.transactions, this.hasMore);
			} else {
				callback.onError(listener.task.request.getRequestId(), errorCode);
			}
			// When more batches follow, a fresh timeout is armed instead of finishing the task.
			if (!this.hasMore) {
				listener.service.finishTask2(this.listener.task);
			} else {
				listener.service.startTimeout2(this.listener.timeoutRunnable);
			}
		}
	}
	
}
