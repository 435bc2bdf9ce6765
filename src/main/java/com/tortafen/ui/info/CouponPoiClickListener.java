package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.model.CouponInfoPoi;

/**
 * Handles a click on a coupon poi.
 */
class CouponPoiClickListener implements View.OnClickListener
{
	final UIInfoCoupon coupon;
	final CouponInfoPoi poi;
	
	CouponPoiClickListener(UIInfoCoupon _coupon, CouponInfoPoi _poi)
	{
		coupon = _coupon;
		poi = _poi;
	}
	
	public void onClick(View v)
	{
		// A listener built with a null poi ignores clicks.
		if(poi != null){
			// Opens the poi captured at construction, not one read back from the coupon screen.
			coupon.openPoi(poi); // call method with "local" poi 
		}
	}
}
