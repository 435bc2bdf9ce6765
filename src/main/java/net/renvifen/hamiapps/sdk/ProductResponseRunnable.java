/*
 * Handles one product-response batch on the connection's handler thread. Nothing happens unless
 * the task is still in pendingTasks, so a reply arriving after a timeout or after the task
 * finished is dropped. Result 0 delivers the batch; any other result is mapped by toErrorCode and
 * reported through onError.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductBatchListener;

class ProductResponseRunnable implements Runnable {
	final ProductRequestListener listener;
	
	private final int resultCode;
	
	private final Product[] products;
	
	private final String[] productIds;
	
	private final boolean hasMore;
	
	ProductResponseRunnable(ProductRequestListener listener, int resultCode,
			Product[] products, String[] productIds, boolean hasMore) {
		this.listener = listener;
		this.resultCode = resultCode;
		this.products = products;
		this.productIds = productIds;
		this.hasMore = hasMore;
	}
	
	@Override
	public void run() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.ProductRequestListener", "run()");
		if (listener.service.pendingTasks.contains(listener.task)) {
			// Stop the pending timeout before calling back, so it cannot also report error 1 for
			// this task.
			listener.service.clearTimeout2(listener.timeoutRunnable);
			ProductBatchListener callback = (ProductBatchListener) this.listener.task.callback;
			int errorCode = listener.service.toErrorCode(this.resultCode);
			if (errorCode == -1) {
				callback.onProductBatch(this.listener.task.request.getRequestId(),
						this.products, this.productIds, this.hasMore);
			} else {
				callback.onError(this.listener.task.request.getRequestId(), errorCode);
			}
			// The last batch ends the task; when more are coming, a fresh 60-second timeout waits
			// for the next one.
			if (!this.hasMore) {
				listener.service.finishTask2(this.listener.task);
			} else {
				listener.service.startTimeout2(this.listener.timeoutRunnable);
			}
		}
	}
	
}
