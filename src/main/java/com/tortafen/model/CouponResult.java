/*
 * Reads coupon records from the output array into an NKCouponsData built from code, endtime,
 * btn_msg and btn_type.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponResult extends OutputResult {
	
	NKCouponsData couponData;
	
	public CouponResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray outputData) {			
		try {
			// Each element overwrites couponData, so only the last element read is kept, and an
			// empty array leaves it null.
			for (int i = 0; i < outputData.length(); i++) {
				JSONObject poiJson = outputData.getJSONObject(i);	
				
				String code 	= poiJson.getString("code");
				double endTime 	= poiJson.getDouble("endtime");
				String btn_msg 	= poiJson.getString("btn_msg");
				int btn_type 	= poiJson.getInt("btn_type");

				NKCouponsData data = new NKCouponsData(code,endTime,btn_msg,btn_type);				

				couponData = data;
			}
		} catch (JSONException e) {
			// A missing or mistyped key ends the loop and keeps what the previous element
			// produced.
			e.printStackTrace();
		}
	}
	
	public NKCouponsData getCouponData() {				
		return couponData;
	}	

}
