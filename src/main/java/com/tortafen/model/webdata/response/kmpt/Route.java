/*
 * Parses a cached route-section text into two lists of RoutePoint. Points are only wrapped here;
 * their values stay unread until each RoutePoint's initialize is called.
 */
package com.tortafen.model.webdata.response.kmpt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One route section as its text is cached: a JSON object with the km-post points and the
 * secondary_points between them. Unreadable text gives empty lists.
 */
public class Route {

	final ArrayList<RoutePoint> points = new ArrayList<RoutePoint>();
	final ArrayList<RoutePoint> secondaryPoints = new ArrayList<RoutePoint>();

	public Route(String encoded) {
		try {
			JSONObject obj = new JSONObject(encoded);
			// optJSONArray gives null for a missing or non-array key, and readPoints treats null
			// as empty. Only the JSONObject parse itself can throw.
			readPoints(obj.optJSONArray("points"), points);
			readPoints(obj.optJSONArray("secondary_points"), secondaryPoints);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static void readPoints(JSONArray array, ArrayList<RoutePoint> into) {
		if (array == null)
			return;
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null)
				into.add(new RoutePoint(obj));
		}
	}

	public ArrayList<RoutePoint> getPoints() {
		return points;
	}

	public ArrayList<RoutePoint> getSecondaryPoints() {
		return secondaryPoints;
	}
}
