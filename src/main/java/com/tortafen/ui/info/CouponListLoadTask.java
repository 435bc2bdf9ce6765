/*
 * Fetches the coupons near the device's current position on a background thread and hands them to
 * the owning list activity. onPreExecute sets a view state only when isLoading is not set. A valid
 * result with items replaces the activity's couponList and is shown. Otherwise the update date is
 * saved and a different view state is set, again only when isLoading is not set.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CouponListResult;
import com.tortafen.model.KwPosition;
import com.tortafen.model.request.CouponListRequest;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.LocationService;

/**
 * Loads the coupons around the current position.
 */
class CouponListLoadTask extends AsyncTask<Void, Void, CouponListResult>
{
	final UIInfoCouponList couponList;
	
	CouponListLoadTask(UIInfoCouponList _couponList)
	{
		couponList = _couponList;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		if(couponList.isLoading!=true){
			couponList.setViewState(300);
		}
	}

	@Override
	protected CouponListResult doInBackground(Void... params)
	{
		return loadCoupons(params);
	}

	@Override
	protected void onPostExecute(CouponListResult result) 
	{
		showCoupons(result);
	}

	protected CouponListResult loadCoupons(Void... params)
	{
		KwPosition position = LocationService.getCurrentPosition(couponList);

		// Coordinates are sent as integer micro-degrees, so a longitude of 121.5 becomes
		// 121500000; the cast truncates toward zero.
		CouponListRequest request =
				new CouponListRequest("",
						(int)(position.getLongitude() * 1E6),
						(int)(position.getLatitude() * 1E6));
		request.setKeyword("");

		return CouponContentApi.getCoupons(couponList, request);
	}

	protected void showCoupons(CouponListResult result)
	{
		super.onPostExecute(result);
		
		if(BaseActivity.isValid(result) && couponList.hasItems(result.getCoupons()))
		{
			couponList.couponList = result.getCoupons();
			couponList.showList(couponList.couponList);
		}
		else
		{
			if(couponList.isLoading!=true){
				couponList.saveUpdateDate();
				couponList.setViewState(302); 
            }
		}
	}
}
