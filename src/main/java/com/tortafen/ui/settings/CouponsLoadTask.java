/*
 * Loads the member's coupon list off the UI thread and passes it to UIMemberInfo.showCouponList on
 * the UI thread.
 */
package com.tortafen.ui.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CouponsListResult;

/** Loads the coupon offered to the member and shows it when there is one. */
class CouponsLoadTask extends AsyncTask<Void, Void, CouponsListResult> {
	final UIMemberInfo activity;
	final Context context;

	CouponsLoadTask(UIMemberInfo activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected CouponsListResult doInBackground(Void... params) {
		return CouponContentApi.getMemberCoupons(context);
	}

	@Override
	protected void onPostExecute(CouponsListResult result) {
		// A failed call, or one without list data, leaves the screen with no coupon shown.
		if (result.isSuccess() && result.getCouponsListData() != null)
			activity.showCouponList(result.getCouponsListData());
	}
}
