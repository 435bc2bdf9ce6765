/*
 * Opens the coupon's URL in an outside viewer only when content is loaded and the URL passes
 * isValidUrl, sending an analytics event and showing the progress bar first.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tortafen.hami.std.R;

class CouponOpenUrlListener implements View.OnClickListener {
	final UIInfoCoupon coupon;

	CouponOpenUrlListener(UIInfoCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (coupon.cpData != null && coupon.isValidUrl(coupon.cpData.getUrl())) {
			coupon.sendGaEvent(coupon.category, R.string.ga51_action_coupon_click_coupon_detail);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coupon.cpData.getUrl()));
			// NEW_TASK starts the viewer in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			coupon.showProgressBar();
			coupon.startActivity(intent);
		}
	}
}
