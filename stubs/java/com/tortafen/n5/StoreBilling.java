/*
 * Stand-in for the store app's purchase service (the store app net.renvifen.hamiapps.am is not
 * there). Nothing is ever paid: product lookups fail, purchases never complete, and a restore
 * finds no purchase to restore.
 */
package com.tortafen.n5;

import android.app.Activity;
import android.content.Context;

import net.renvifen.hamiapps.sdk.store.ProductBatchListener;

public class StoreBilling {

	/** Error code for a lookup when the store service is not there. */
	public static final int ERROR_NO_STORE = -1;

	/** The store's purchase screen: it closes with no result. */
	public static void startPurchase(Activity activity, String packageName) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

	public static void purchaseProducts(Context context, String requestId, String[] productIds,
			ProductBatchListener listener) {
		listener.onError(requestId, ERROR_NO_STORE);
	}

	public static void buyItem(Context context, String requestId, Runnable onBought, Runnable onReceiptFail) {
		onReceiptFail.run();
	}

	/** No stored purchase to restore gives refundFail; a stored one cannot be checked: installError. */
	public static void restorePurchase(Activity activity, boolean showProgress, String purchaseId,
			String receiptId, Runnable restart, Runnable refundFail, Runnable installError) {
		boolean stored = purchaseId != null && purchaseId.length() > 0 && receiptId != null && receiptId.length() > 0;
		activity.runOnUiThread(stored ? installError : refundFail);
	}
}
