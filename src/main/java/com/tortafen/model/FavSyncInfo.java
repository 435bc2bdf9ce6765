/*
 * Reads two values sent by the server, and both stay 0 when output_data is missing or its first
 * element is not an object. The JSONArray constructor wraps a bare array in a reply envelope, so
 * the base class parses it the same way as a full reply.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server side of the favorite sync: when the favorites were last uploaded and how many there
 * are, read from [0].lastuploadtime and [0].count. Comes from the sync-info request, or from the
 * CheckLastFavorites array of a full sync.
 */
public class FavSyncInfo extends OutputResult {

	// No field initializers: they would run after parseOutput and overwrite its values.
	long serverUpdateTime;
	int favoriteCount;

	public FavSyncInfo(String response) {
		super(response);
	}

	/**
	 * The array is read as the output data of a successful reply.
	 */
	public FavSyncInfo(JSONArray lastFavorites) throws JSONException {
		super(wrapOutput(lastFavorites));
	}

	static JSONObject wrapOutput(JSONArray data) throws JSONException {
		// Builds {"output_code":1,"output_data":data}, the shape the base constructor expects from
		// a reply string.
		return new JSONObject().put("output_code", 1).put("output_data", data);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		// A null array or a non-object first element leaves both values at their defaults.
		JSONObject info = output_data == null ? null : output_data.optJSONObject(0);
		if (info != null) {
			serverUpdateTime = info.optLong("lastuploadtime");
			favoriteCount = info.optInt("count");
		}
	}

	public int getResultCode() {
		return outputCode;
	}

	public long getServerUpdateTime() {
		return serverUpdateTime;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}
}
