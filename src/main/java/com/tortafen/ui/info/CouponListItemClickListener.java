/*
 * Reacts to a tap on a coupon row. It sends an analytics event with the coupon's title, then
 * starts the coupon detail screen for the coupon at that position in the owning activity's list.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.hami.std.R;

/**
 * Opens the clicked coupon and reports the click.
 */
class CouponListItemClickListener implements AdapterView.OnItemClickListener
{
	final UIInfoCouponList couponList;
	
	CouponListItemClickListener(UIInfoCouponList _couponList)
	{
		couponList = _couponList;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Returns without action when the list has not been loaded or when the entry at the tapped
		// position is null.
		if(couponList.couponList == null || couponList.couponList.get(position) == null){
			return;
		}

		couponList.category = couponList.getString(R.string.ga_category_coupon);
		couponList.sendGaEvent(couponList.category, R.string.ga50_action_coupon_enter_content, couponList.couponList.get(position).title);
		
		Intent intent = UIInfoCoupon.createIntent(couponList, couponList.couponList.get(position));
		couponList.startActivity(intent);
	}
}
