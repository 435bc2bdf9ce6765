/*
 * Stand-in for the market in-app billing service, which cannot be had here. Nothing is ever paid:
 * a purchase reports failure and a restore check finds no purchase.
 */
package com.tortafen.n5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tortafen.hami.std.R;

public class MarketBilling extends Activity {

	static MarketBillingListener billingListener;
	static MarketBillingCallback billingCallback;

	public static void setBillingListener(MarketBillingListener listener) {
		billingListener = listener;
	}

	public static void setBillingCallback(MarketBillingCallback callback) {
		billingCallback = callback;
	}

	/** Restore check: the billing service holds no purchase. */
	public static void startBilling(Context context) {
		if (billingCallback != null) {
			billingCallback.onLog("market billing: no billing service");
			billingCallback.onInstallResult(false, context.getString(R.string.vr_install_error_msg));
		}
	}

	/** Purchase screen: the purchase fails at once and the screen closes. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (billingListener != null) {
			billingListener.onPurchaseResult(false, getString(R.string.verify_vr_fail));
			billingListener.onPurchaseFinished();
		}
		finish();
	}
}
