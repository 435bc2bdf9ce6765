/*
 * Parses a favorites download response. From the first array element it takes the Favorites string
 * under DownloadFavorites as a JSON array, and the top-level lastuploadtime. An empty array or an
 * absent key leaves favorites null and lastUploadTime 0.
 */
package com.tortafen.model;

import android.util.Log;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFavoriteResult extends OutputResult {

	private final String resultName = "DownloadFavoriteResult";
	
	JSONArray favorites;
	long lastUploadTime;
	
	public DownloadFavoriteResult(String response) {
		super(response);
	}

	public JSONArray getFavorites() {
		return favorites;
	}
	
	public long getLastUploadTime() {
		return lastUploadTime;
	}
	
	public int getResultCode() {
		return outputCode;
	}

	@Override
	public void parseOutput(JSONArray _jsonResult) {

		if (_jsonResult.length() == 0) {
			if (DebugLog.a()) {
				Log.i(resultName, "_jsonResult == null");
			}
		} else {
			JSONObject  element2 = null;
			try {

				element2 = _jsonResult.getJSONObject(0);// 直接取得元素
				if (!element2.isNull("DownloadFavorites")) {
					JSONObject downloadFavorites = element2.getJSONObject("DownloadFavorites");
					if(!downloadFavorites.isNull("Favorites")) {
						// Favorites arrives as text and is parsed again here. A malformed string
						// jumps to the catch, so lastUploadTime is then never read.
						favorites = new JSONArray(downloadFavorites.getString("Favorites"));
					}
				}

				element2 = _jsonResult.getJSONObject(0);// 直接取得元素

				if (!element2.isNull("lastuploadtime")) {
					lastUploadTime = element2.getLong("lastuploadtime");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
