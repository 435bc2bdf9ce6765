/*
 * Reads the coupon list reply. OutputResult hands output_data to parseOutput, and each non-empty
 * object in it becomes a CouponData that can be passed in a Parcel.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The coupon list; output_data holds one object per coupon with cpid, title, marketing_title,
 * store_name, photo_url, tag_type (1 Localking, 2 store), start_time and end_time.
 */
public class CouponListResult extends OutputResult {

	ArrayList<CouponData> coupons;

	public CouponListResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		// Builds a new list on each parse. Elements that are not objects, or are empty objects,
		// are skipped, so the list can be shorter than output_data.
		coupons = new ArrayList<CouponData>();
		for (int i = 0; i < output_data.length(); i++) {
			JSONObject obj = output_data.optJSONObject(i);
			if (obj != null && obj.length() > 0)
				coupons.add(new CouponData(obj));
		}
	}

	/** Null when the reply could not be read. */
	public ArrayList<CouponData> getCoupons() {
		return coupons;
	}

	/**
	 * One coupon from the list. The JSON constructor reads the reply, and the Parcel constructor
	 * and writeToParcel copy the same eight fields in one fixed order.
	 */
	public static class CouponData implements Parcelable {

		public int cpId;
		public String title;
		public String marketingTitle;
		public String storeName;
		public String photoUrl;
		public int tagType;
		String startTime;
		String endTime;

		public CouponData(JSONObject obj) {
			// A missing number becomes 0 and a missing string becomes "", so text built from JSON
			// input never meets null.
			cpId = obj.optInt("cpid");
			title = obj.optString("title", "");
			marketingTitle = obj.optString("marketing_title", "");
			storeName = obj.optString("store_name", "");
			photoUrl = obj.optString("photo_url", "");
			tagType = obj.optInt("tag_type");
			startTime = obj.optString("start_time", "");
			endTime = obj.optString("end_time", "");
		}

		/**
		 * Must read in the order writeToParcel writes: cpId, title, marketingTitle, storeName,
		 * photoUrl, tagType, startTime, endTime.
		 */
		CouponData(Parcel src) {
			cpId = src.readInt();
			title = src.readString();
			marketingTitle = src.readString();
			storeName = src.readString();
			photoUrl = src.readString();
			tagType = src.readInt();
			startTime = src.readString();
			endTime = src.readString();
		}

		/**
		 * The period the coupon is valid, "start ~ end"; an open end shows only the start.
		 */
		public String getTimeText() {
			// With start text S and end text E the result is "S ~ E"; an empty end gives just S.
			if (endTime.length() == 0)
				return startTime;
			return startTime + " ~ " + endTime;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(cpId);
			dest.writeString(title);
			dest.writeString(marketingTitle);
			dest.writeString(storeName);
			dest.writeString(photoUrl);
			dest.writeInt(tagType);
			dest.writeString(startTime);
			dest.writeString(endTime);
		}

		public static final Parcelable.Creator<CouponData> CREATOR = new Parcelable.Creator<CouponData>() {
			@Override
			public CouponData createFromParcel(Parcel src) {
				return new CouponData(src);
			}

			@Override
			public CouponData[] newArray(int size) {
				return new CouponData[size];
			}
		};
	}
}
