/*
 * Receives a product response from the remote store service and re-posts it to the connection's
 * handler thread, where ProductResponseRunnable handles it. Creating the listener arms the task's
 * timeout at once.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductRequestListenerStub;

class ProductRequestListener extends ProductRequestListenerStub {
	final StoreServiceConnection service;
	
	PendingTask task;
	
	TimeoutRunnable timeoutRunnable;
	
	public ProductRequestListener(StoreServiceConnection service,
			PendingTask pendingTask) {
		this.service = service;
		this.task = pendingTask;
		this.timeoutRunnable = new TimeoutRunnable(this.service, this.task);
		this.service.startTimeout2(this.timeoutRunnable);
	}
	
	@Override
	public void onProductsResponse(int resultCode, Product[] products, String[] errorProductIds, boolean more) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug("StroreService.ProductRequestListener", "onResponse()");
		// The response is only captured here; pending-task checks and callbacks all happen on the
		// handler thread, serialised with the timeouts.
		service.handler.post(new ProductResponseRunnable(this, resultCode, products, errorProductIds, more));
	}
	
}
