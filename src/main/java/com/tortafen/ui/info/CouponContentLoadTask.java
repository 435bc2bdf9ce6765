/*
 * Fetches coupon content in the background for the coupon's ID and hands any result to
 * handleCpData. View state 300 before the load and 302 on failure are set only when no refresh is
 * pending, so a reload flagged by a coupon request keeps its current view. needsRefresh is reset
 * after every result, so only one load follows a request.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.model.CouponContentByCPIDResult;
import com.tortafen.api.CouponContentApi;

/**
 * Loads coupon content for coupon.cpId.
 */
class CouponContentLoadTask extends AsyncTask<Void, Void, CouponContentByCPIDResult> {
	final UIInfoCoupon coupon;

	CouponContentLoadTask(UIInfoCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!coupon.needsRefresh) {
			coupon.setViewState(300);
		}
	}

	@Override
	protected CouponContentByCPIDResult doInBackground(Void... params) {
		return CouponContentApi.loadContent(coupon, Integer.toString(coupon.coupon.cpId));
	}

	@Override
	protected void onPostExecute(CouponContentByCPIDResult response) {
		super.onPostExecute(response);
		if (response != null && response.getCpData() != null) {
			coupon.cpData = response.getCpData();
			coupon.handleCpData(coupon.cpData);
		} else {
			if (!coupon.needsRefresh) {
				coupon.setViewState(302);
			}
		}

		coupon.needsRefresh = false;
	}

}
