/*
 * Turns the text of a JSON array of place records into CouponInfoPoi objects. Each field is copied
 * only when hasValue reports it, and the location text is split into coordinates. Every call
 * shares one static list that is cleared and refilled, so each call returns the same list instance
 * and replaces what an earlier caller received. The inherited parseOutput does nothing; parsing
 * goes only through the static method.
 */
package com.tortafen.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponPoiListParser extends OutputResult {

	/**
	 * Shared by all callers and cleared at the start of each parseCouponPois call, never replaced.
	 */
	private static ArrayList<CouponInfoPoi> couponPois = new ArrayList<CouponInfoPoi>();

	static public ArrayList<CouponInfoPoi> parseCouponPois(String updatedCouponsJson) {

		if (couponPois != null) {
			couponPois.clear();
		}

		try {			
			// Invalid array text throws here, and the catch returns the list already cleared, so
			// the result is empty rather than null.
			JSONArray couponsArray = new JSONArray(updatedCouponsJson);			

			for(int couponIndex = 0; couponIndex < couponsArray.length(); couponIndex++){				
				CouponInfoPoi coupons = new CouponInfoPoi();				

				JSONObject couponObj = couponsArray.getJSONObject(couponIndex);																

				if (hasValue(couponObj, "poiid")) {
					String poiid = couponObj.getString("poiid");
					coupons.poiId = poiid;
				}
				if (hasValue(couponObj, "name")) {
					String name = couponObj.getString("name");
					coupons.name = name;
				}
				if (hasValue(couponObj, "location")) {
					String location = couponObj.getString("location");
					coupons.location = location;
					// Expects "lat,lon": "25.0,121.5" gives lat 25.0 and lon 121.5. Text with any
					// other number of commas keeps only the raw location string.
					String[] strArr = location.split(",");
					if (strArr.length == 2) {
						coupons.lat = Double.valueOf(strArr[0]);
						coupons.lon = Double.valueOf(strArr[1]);
					}
				}
				if (hasValue(couponObj, "subbranch")) {
					String subbranch = couponObj.getString("subbranch");
					coupons.subBranch = subbranch;
				}
				if (hasValue(couponObj, "poi_no")) {
					String poi_no = couponObj.getString("poi_no");
					coupons.poiNo = poi_no;
				}
				if (hasValue(couponObj, "maincatename")) {
					String maincatename = couponObj.getString("maincatename");
					coupons.mainCategoryName = maincatename;
				}
				if (hasValue(couponObj, "subcatename")) {
					String subcatename = couponObj.getString("subcatename");
					coupons.subCategoryName = subcatename;
				}
				if (hasValue(couponObj, "address")) {
					String address = couponObj.getString("address");					
					coupons.address = address;
				}
				if (hasValue(couponObj, "level")) {
					// A level that is not a number falls back to 0, and the record is still kept.
					try {						
						float level = Float.parseFloat(couponObj.getString("level"));						
						coupons.level = level;
					} catch (Exception e) {
						coupons.level = 0;
						e.printStackTrace();
					}
				}				
				if (hasValue(couponObj, "commentcount")) {					
					String commentcount = couponObj.getString("commentcount");					
					coupons.commentCount =  commentcount;
				}										
				if (hasValue(couponObj, "uk")) {					
					String uk = couponObj.getString("uk");					
					coupons.uk =  uk;
				}
				if (hasValue(couponObj, "tel")) {					
					String tel = couponObj.getString("tel");					
					coupons.tel =  tel;
				}
				if (hasValue(couponObj, "brd_no")) {					
					String brd_no = couponObj.getString("brd_no");					
					coupons.brandNo =  brd_no;
				}				
				
				couponPois.add(coupons);								
			}
		} catch (JSONException e) {
			// A bad element ends the loop, so records parsed before it stay in the returned list
			// and the rest are skipped.
			e.printStackTrace();
		}	
		return couponPois;		
	}	

	@Override
	public void parseOutput(JSONArray outputData) {		
	}

	protected CouponPoiListParser() {
		super((String) null);
	}

}
