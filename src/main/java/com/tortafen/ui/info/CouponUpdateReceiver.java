package com.tortafen.ui.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that reloads the coupon list when an update broadcast arrives.
 */ 
class CouponUpdateReceiver extends BroadcastReceiver
{
	final UIInfoCouponList couponList;
	
	CouponUpdateReceiver(UIInfoCouponList _couponList)
	{
		couponList = _couponList;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other actions are ignored; getAction() must not return null here.
		if (intent.getAction().equals("broadcast_update_coupon"))
		{
			// Set before loading so the load task skips its loading and empty view states.
			couponList.isLoading = true;
			couponList.loadCouponList();
		}
	}
}
