/*
 * Plain record for a point of interest, filled from a JSON object key by key and written out by
 * toJsonString under the same keys, so the JSON constructor can read the output again. Its
 * position comes from the integer lat and lon fields, and the display address falls back to the
 * name AddressUtils.getAdminNameAt returns for that position.
 */
package com.tortafen.model;

import com.tortafen.navi.AddressUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PoiInfo {

	public int order;
	public String poiId;
	public String poiName;
	public String mcn;
	public int reviewsCount;
	public float rating;
	public int lon;
	public int lat;
	public int localKingRegister;
	public String uniqueKey;
	public String phone;
	public String address;
	public String displayName;
	public String poiImage;
	public String memo;
	public String intro;
	public int day;
	public int cpType;

	public PoiInfo() {
		resetFields();
	}

	/**
	 * This constructor doesn't call resetFields, so an absent or null key leaves strings null and
	 * numbers 0, including order and day, which the default constructor sets to 1.
	 */
	public PoiInfo(JSONObject obj) {
		// A value of the wrong type throws JSONException and the remaining keys are skipped;
		// fields read before it are kept.
		try {
			if (!obj.isNull("poiid"))
				poiId = obj.getString("poiid");
			if (!obj.isNull("poiname"))
				poiName = obj.getString("poiname");

			if (!obj.isNull("mcn"))
				mcn = obj.getString("mcn");
			if (!obj.isNull("order"))
				order = obj.getInt("order");

			if (!obj.isNull("address"))
				address = obj.getString("address");
			if (!obj.isNull("cn"))
				displayName = obj.getString("cn");
			if (!obj.isNull("tel"))
				phone = obj.getString("tel");

			if (!obj.isNull("reviews_count"))
				reviewsCount = obj.getInt("reviews_count");
			if (!obj.isNull("day"))
				day = obj.getInt("day");
			// Narrowed to float, so toJsonString writes the widened float back: 4.3 comes out as
			// 4.300000190734863.
			if (!obj.isNull("rating"))
				rating = (float) obj.getDouble("rating");

			if (!obj.isNull("lon"))
				lon = obj.getInt("lon");
			if (!obj.isNull("lat"))
				lat = obj.getInt("lat");
			if (!obj.isNull("LocalKingRegister"))
				localKingRegister = obj.getInt("LocalKingRegister");

			if (!obj.isNull("uk"))
				uniqueKey = obj.getString("uk");
			if (!obj.isNull("memo"))
				memo = obj.getString("memo");
			if (!obj.isNull("intro"))
				intro = obj.getString("intro");
			if (!obj.isNull("poiimage"))
				poiImage = obj.getString("poiimage");

			if (!obj.isNull("cptype"))
				cpType = obj.getInt("cptype");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void resetFields() {
		poiId = "";
		poiName = "";
		mcn = "";
		order = 1;

		address = "";
		displayName = "";
		phone = "";

		reviewsCount = 0;
		day = 1;
		rating = 0;
		lon = 0;
		lat = 0;
		localKingRegister = 0;

		uniqueKey = "";
		memo = "";
		poiImage = "";

		cpType = 0;
	}

	public KwPosition getPosition() {
		return KwPosition.fromLatLon(lat, lon);
	}

	public String toJsonString() {
		JSONStringer json = new JSONStringer();
		try {
			json.object();

			json.key("poiid").value(poiId);
			json.key("poiname").value(poiName);

			json.key("mcn").value(mcn);
			json.key("order").value(order);

			json.key("address").value(address);
			json.key("cn").value(displayName);
			json.key("tel").value(phone);

			json.key("reviews_count").value(reviewsCount);
			json.key("day").value(day);
			json.key("rating").value(rating);

			json.key("lon").value(lon);
			json.key("lat").value(lat);
			json.key("LocalKingRegister").value(localKingRegister);

			json.key("uk").value(uniqueKey);
			json.key("memo").value(memo);
			json.key("intro").value(intro);
			json.key("poiimage").value(poiImage);

			json.key("cptype").value(cpType);

			json.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * A null or empty address is replaced by the name AddressUtils gives for getPosition().
	 */
	public String getDisplayAddress() {
		if (address == null || address.isEmpty())
			return AddressUtils.getAdminNameAt(getPosition());
		
		return address;
	}

}
