/*
 * Once coupon content is loaded, sends an analytics event and opens the precautions screen built
 * from that content; before loading, a click does nothing.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;

class CouponPrecautionsListener implements View.OnClickListener {
	final UIInfoCoupon coupon;

	CouponPrecautionsListener(UIInfoCoupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (coupon.cpData != null) {
			coupon.sendGaEvent(coupon.category, R.string.ga52_action_coupon_click_attention);
			Intent intent = UIInfoCouponPrecautions.createIntent(coupon, coupon.cpData);
			coupon.startActivity(intent);
		}
	}
}
