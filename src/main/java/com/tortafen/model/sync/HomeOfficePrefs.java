/*
 * Converts the home and office places between NaviSettings and a two-element JSON array.
 * getHomeOfficeArray reads both places and builds one object for each with toJson.
 * getCurrentUploadData renders that array as text for comparison. setHomeOfficeArray writes the
 * entries of a downloaded array back through NaviSettings. Index 0 is always home and index 1
 * office, so the order matters in both directions.
 */
package com.tortafen.model.sync;

import android.content.Context;

import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.NaviSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home and office places in the form they are synced with the member's web account: a JSON
 * array [home, office] of objects with the HomeOfficeLocation field names.
 */
public class HomeOfficePrefs {

	public static JSONArray getHomeOfficeArray(Context context) {
		JSONArray array = new JSONArray();
		array.put(toJson(NaviSettings.getHomeLocation(context)));
		array.put(toJson(NaviSettings.getOfficeLocation(context)));
		return array;
	}

	/**
	 * The text compared with the last uploaded one to tell whether home or office changed.
	 */
	public static String getCurrentUploadData(Context context) {
		return getHomeOfficeArray(context).toString();
	}

	/**
	 * Saves a downloaded [home, office] array; a missing or empty entry leaves that place as it is.
	 */
	public static void setHomeOfficeArray(Context context, JSONArray array) {
		if (array == null)
			return;
		JSONObject home = array.optJSONObject(0);
		// An entry counts only if it is a non-empty object; a null or {} slot keeps the stored
		// place. A missing type becomes -1, missing lon, lat and roadId become 0, and missing
		// strings become "".
		if (home != null && home.length() > 0)
			NaviSettings.saveHomeLocation(context, home.optInt("type", -1), home.optString("address"),
					home.optString("name"), home.optString("region"), home.optInt("lon"),
					home.optInt("lat"), home.optInt("roadId"));
		JSONObject office = array.optJSONObject(1);
		if (office != null && office.length() > 0)
			NaviSettings.saveOfficeLocation(context, office.optInt("type", -1), office.optString("address"),
					office.optString("name"), office.optString("region"), office.optInt("lon"),
					office.optInt("lat"), office.optInt("roadId"));
	}

	static JSONObject toJson(HomeOfficeLocation place) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", place.type);
			obj.put("address", place.address);
			obj.put("name", place.name);
			obj.put("region", place.region);
			obj.put("lon", place.lon);
			obj.put("lat", place.lat);
			obj.put("roadId", place.roadId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
