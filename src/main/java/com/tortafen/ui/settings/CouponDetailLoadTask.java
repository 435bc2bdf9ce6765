/*
 * Requests the member coupon for the chosen list entry's coupon id off the UI thread, then shows
 * it on the UI thread.
 */
package com.tortafen.ui.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CouponResult;
import com.tortafen.model.NKCouponsListData;

/** Takes the offered coupon for the member and shows the member's coupon id. */
class CouponDetailLoadTask extends AsyncTask<Void, Void, CouponResult> {
	final UIMemberInfo activity;
	final Context context;
	final NKCouponsListData couponsListData;

	CouponDetailLoadTask(UIMemberInfo activity, Context context, NKCouponsListData couponsListData) {
		this.activity = activity;
		this.context = context;
		this.couponsListData = couponsListData;
	}

	@Override
	protected CouponResult doInBackground(Void... params) {
		// Only the coupon id of the list entry is sent.
		return CouponContentApi.getMemberCoupon(context, couponsListData.getCouponId());
	}

	@Override
	protected void onPostExecute(CouponResult result) {
		// A failed call, or one with no coupon data, shows nothing.
		if (result.isSuccess() && result.getCouponData() != null)
			activity.showCoupon(result.getCouponData());
	}
}
