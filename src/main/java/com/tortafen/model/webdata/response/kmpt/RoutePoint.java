/*
 * Wraps a point's JSON and copies its values into fields only when initialize is called. Until
 * then the getters return the field defaults, for example getCode -1 and getName "".
 */
package com.tortafen.model.webdata.response.kmpt;

import org.json.JSONObject;

/**
 * A km-post point of a route section: index, code, name, road_name, lon, lat, value and
 * link_id. The values are read from the point's JSON by initialize.
 */
public class RoutePoint {

	final JSONObject json;
	int index;
	int code = -1;
	String name = "";
	String roadName = "";
	float longitude;
	float latitude;
	int value;
	RouteLink link;

	public RoutePoint(JSONObject json) {
		this.json = json;
	}

	/**
	 * Calling it again rereads the same JSON and gives the same values. Missing keys give 0,
	 * except code, which gives -1, and the strings, which give "". Without link_id, getLink
	 * returns null.
	 */
	public void initialize() {
		index = json.optInt("index");
		code = json.optInt("code", -1);
		name = json.optString("name", "");
		roadName = json.optString("road_name", "");
		longitude = (float) json.optDouble("lon", 0);
		latitude = (float) json.optDouble("lat", 0);
		value = json.optInt("value");
		link = json.has("link_id") ? new RouteLink(json.optInt("link_id")) : null;
	}

	public int getIndex() {
		return index;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getRoadName() {
		return roadName;
	}

	public float getLongitude() {
		return longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public int getValue() {
		return value;
	}

	public RouteLink getLink() {
		return link;
	}
}
