/*
 * Reads a rating, a parking name and a parking space count from the first element of output_data;
 * missing keys give 0, "" and 0. A Parcel holds the output code followed by these three values in
 * the same order.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPOIInfo part of a POI detail reply; output_data[0] has rating, parking_name and
 * parking_spaces.
 */
public class POIInfoResult extends OutputResult implements Parcelable {

	float rating;
	String parkingName;
	int parkingSpaces;

	public POIInfoResult(JSONObject json) {
		super(json);
	}

	public POIInfoResult(Parcel src) {
		super(src);
		outputCode = src.readInt();
		rating = src.readFloat();
		parkingName = src.readString();
		parkingSpaces = src.readInt();
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			// If the first element is missing or not an object, the exception is logged and the
			// fields keep their defaults of 0, null and 0.
			JSONObject obj = output_data.getJSONObject(0);
			// The JSON number is read as a double and narrowed to float.
			rating = (float) obj.optDouble("rating", 0);
			parkingName = obj.optString("parking_name", "");
			parkingSpaces = obj.optInt("parking_spaces", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public float getRating() {
		return rating;
	}

	public String getParkingName() {
		return parkingName;
	}

	public int getParkingSpaces() {
		return parkingSpaces;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the Parcel constructor reads.
		dest.writeInt(outputCode);
		dest.writeFloat(rating);
		dest.writeString(parkingName);
		dest.writeInt(parkingSpaces);
	}

	public static final Parcelable.Creator CREATOR = new POIInfoResultCreator();
}
