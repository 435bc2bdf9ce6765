/*
 * Reads coupon-list records (id, end, release and active times, button text and button type) from
 * the output array into an NKCouponsListData.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsListResult extends OutputResult {
	
	NKCouponsListData couponsListData;
	
	public CouponsListResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray outputData) {
		try {
			// The field is reassigned for each element, so the last element read wins, and an
			// empty array leaves getCouponsListData returning null.
			for (int i = 0; i < outputData.length(); i++) {
				JSONObject poiJson = outputData.getJSONObject(i);
				int couponId = poiJson.getInt("couponid");
				double endTime = poiJson.getDouble("endtime");	
				double releaseTime = poiJson.getDouble("releasetime");
				double activetime = poiJson.getDouble("activetime");
				String btn_msg = poiJson.getString("btn_msg");
				int btn_type = poiJson.getInt("btn_type");	

				// The local shadows the field, so the next line needs this. to store it.
				NKCouponsListData couponsListData = new NKCouponsListData(couponId,endTime,releaseTime,activetime,btn_msg,btn_type);
				this.couponsListData = couponsListData;

			}
		} catch (JSONException e) {
			// A missing key stops the loop and keeps the last complete record.
			e.printStackTrace();
		}
	}
	
	public NKCouponsListData getCouponsListData() {
		return couponsListData;
	}	

}
