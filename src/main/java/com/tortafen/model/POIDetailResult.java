/*
 * Keeps seven text values in an array indexed like KEYS, and each getter reads a fixed index, so
 * KEYS and the getters must stay aligned. serialize turns the values back into envelope text, and
 * isUpdated compares two details through that text. A Parcel holds the output code, then the
 * array.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPOIDetail part of a POI detail reply (also a reply of its own); output_data[0] has intro,
 * time, rest_time, credit_card, traffic_guide, url and other. serialize gives the envelope text
 * back, so a saved detail can be rebuilt with the String constructor.
 */
public class POIDetailResult extends OutputResult implements Parcelable {

	/**
	 * The position in this array is the index the getters use: intro 0, time 1, rest_time 2,
	 * credit_card 3, traffic_guide 4, url 5, other 6.
	 */
	static final String[] KEYS = { "intro", "time", "rest_time", "credit_card", "traffic_guide", "url", "other" };

	/** values in the order of KEYS */
	String[] values;

	public POIDetailResult(String json) {
		super(json);
	}

	public POIDetailResult(JSONObject json) {
		super(json);
	}

	public POIDetailResult(Parcel src) {
		super(src);
		outputCode = src.readInt();
		values = src.createStringArray();
	}

	@Override
	protected void init() {
		// Makes one slot per key. parseOutput writes into this array, so it must exist before
		// parseOutput runs.
		values = new String[KEYS.length];
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			// If the first element is missing or not an object, the exception is logged and values
			// keeps what it held, possibly null slots.
			JSONObject obj = output_data.getJSONObject(0);
			for (int i = 0; i < KEYS.length; i++)
				values[i] = obj.optString(KEYS[i], "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getIntro() {
		return values[0];
	}

	public String getTime() {
		return values[1];
	}

	public String getRestTime() {
		return values[2];
	}

	public String getCreditCardInfo() {
		return values[3];
	}

	public String getTrafficGuide() {
		return values[4];
	}

	public String getUrl() {
		return values[5];
	}

	public String getOther() {
		return values[6];
	}

	public String serialize() {
		try {
			JSONObject data = new JSONObject();
			for (int i = 0; i < KEYS.length; i++)
				data.put(KEYS[i], values[i] == null ? "" : values[i]);
			JSONObject envelope = new JSONObject();
			envelope.put("output_code", outputCode);
			envelope.put("output_data", new JSONArray().put(data));
			return envelope.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// Returns null only if building the JSON fails.
			return null;
		}
	}

	/**
	 * True when a fetched detail is there and differs from the saved one (or nothing was saved).
	 */
	public static boolean isUpdated(POIDetailResult fetched, POIDetailResult saved) {
		if (fetched == null || !fetched.isSuccess())
			return false;
		// The whole envelope text is compared, output code included, so two details with the same
		// texts but different codes count as different.
		return saved == null || !fetched.serialize().equals(saved.serialize());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(outputCode);
		// Written in the order the Parcel constructor reads: the output code, then the string
		// array.
		dest.writeStringArray(values);
	}

	public static final Parcelable.Creator CREATOR = new POIDetailResultCreator();
}
