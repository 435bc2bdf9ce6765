/*
 * Requests the loaded coupon while its quantity is above zero, showing progress and flagging a
 * refresh so the next content load keeps the current view state. Auth errors are only printed,
 * network errors show a dialog whose button opens the install link, and server errors go to
 * buildRoutePlanFailDialog.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.api.exception.ApiAuthException;
import com.tortafen.api.exception.ApiNetworkException;
import com.tortafen.api.exception.ApiServerException;
import com.tortafen.api.service.CouponApi;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.DebugLog;

class CouponRequestListener implements View.OnClickListener {
	final UIInfoCoupon coupon;

	CouponRequestListener(UIInfoCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (coupon.cpData != null && coupon.cpData.quantity > 0) {
			DebugLog.log(UIInfoCoupon.logTag, "mCPData.cpid:" + coupon.cpData.cpId);

			try {
				// Set before the call, so the flag is already raised even when the request throws.
				coupon.needsRefresh = true;
				coupon.showProgressBar();
				CouponApi.requestCoupon(coupon,
						String.valueOf(coupon.cpData.cpId));
			} catch (ApiAuthException e1) {
				e1.printStackTrace();
			} catch (ApiNetworkException e1) {
				e1.printStackTrace();
				Dialogs.showNotInstalledDialog(
						coupon,
						new CouponInstallDialogListener(
								CouponRequestListener.this));
			} catch (ApiServerException e1) {
				e1.printStackTrace();
				Dialogs.buildRoutePlanFailDialog(coupon);
			}

		}
	}
}
