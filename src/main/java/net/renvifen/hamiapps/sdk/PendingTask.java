/*
 * One store request as queued by StoreServiceConnection: type 1 products, 2 restore or 3
 * transaction state, plus its request and listener.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.store.ErrorListener;
import net.renvifen.hamiapps.sdk.store.StoreResponse;

class PendingTask {
	public int type;
	
	public StoreResponse request;
	
	public ErrorListener callback;

	public PendingTask(int type, StoreResponse request, ErrorListener callback) {
		this.type = type;
		this.request = request;
		this.callback = callback;
	}
	
}
