/*
 * Reads four text values from the first element of output_data. Missing keys give "", and a failed
 * parse leaves the values null; isEmpty treats null and "" alike. A Parcel holds the output code,
 * then the four strings in field order.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetReviewAvgInfo part of a POI detail reply; output_data[0] has the reviewers' average price,
 * stay_time, suggest_time and suggest, each as text ("" when there is none).
 */
public class ReviewAvgInfoResult extends OutputResult implements Parcelable {

	String price;
	String stayTime;
	String suggestTime;
	String suggest;

	public ReviewAvgInfoResult(JSONObject json) {
		super(json);
	}

	public ReviewAvgInfoResult(String json) {
		super(json);
	}

	public ReviewAvgInfoResult(Parcel src) {
		super(src);
		outputCode = src.readInt();
		price = src.readString();
		stayTime = src.readString();
		suggestTime = src.readString();
		suggest = src.readString();
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			// If the first element is missing or not an object, the exception is logged and all
			// four values stay null.
			JSONObject obj = output_data.getJSONObject(0);
			price = obj.optString("price", "");
			stayTime = obj.optString("stay_time", "");
			suggestTime = obj.optString("suggest_time", "");
			suggest = obj.optString("suggest", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getPrice() {
		return price;
	}

	public String getStayTime() {
		return stayTime;
	}

	public String getSuggestTime() {
		return suggestTime;
	}

	public String getSuggest() {
		return suggest;
	}

	/**
	 * True when none of the four values is there.
	 */
	public boolean isEmpty() {
		// For example, price "" with the other three null gives true, while any one non-empty
		// value gives false.
		return isBlank(price) && isBlank(stayTime) && isBlank(suggestTime) && isBlank(suggest);
	}

	static boolean isBlank(String s) {
		return s == null || s.length() == 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the Parcel constructor reads.
		dest.writeInt(outputCode);
		dest.writeString(price);
		dest.writeString(stayTime);
		dest.writeString(suggestTime);
		dest.writeString(suggest);
	}

	/**
	 * Unlike the other Creators in this package, this one is typed, so createFromParcel returns a
	 * ReviewAvgInfoResult without a cast.
	 */
	public static final Parcelable.Creator<ReviewAvgInfoResult> CREATOR = new ReviewAvgInfoResultCreator();
}
