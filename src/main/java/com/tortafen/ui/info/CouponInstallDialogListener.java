/*
 * Dialog click handler that opens a Play Store link for a fixed package, using the coupon screen
 * reached through the request listener, whatever button was clicked.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import com.tortafen.utility.AppUtils;

class CouponInstallDialogListener implements
		DialogInterface.OnClickListener {
	final CouponRequestListener couponRequestListener;

	CouponInstallDialogListener(CouponRequestListener couponRequestListener) {
		this.couponRequestListener = couponRequestListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.openPlayStoreLink(couponRequestListener.coupon,
				"com.tortafen.localkingfun.tw");
	}
}
