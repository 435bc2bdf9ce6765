/*
 * Reads saved backup settings from the first object of output_data, picking up to four arrays,
 * each exposed by its own getter. A key that is missing or JSON null leaves its field null, so
 * callers must null-check every getter.
 */
package com.tortafen.model;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupSettingValueResult extends OutputResult {

	private final String typeName = "BackupSettingValueResult";
	private JSONObject settingsObject;
	private JSONArray lastFavorites;
	private JSONArray naviKingOptionDownload;
	private JSONArray naviKingOptionHacDownload;
	private JSONArray planList;

	public BackupSettingValueResult(String json) {
		super(json);
	}

	public int getResultCode() {
		return outputCode;
	}

	public JSONArray getNaviKingOptionDownload() {
		return naviKingOptionDownload;
	}
	
	public JSONArray getNaviKingOptionHacDownload() {
		return naviKingOptionHacDownload;
	}

	public JSONArray getLastFavorites() {
		return lastFavorites;
	}
	
	public JSONArray getPlanList() {
		return planList;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			if (output_data != null && output_data.length() > 0) {
				settingsObject = output_data.getJSONObject(0);
				if (settingsObject != null) {
					// isNull is true for an absent key as well as an explicit null, so only a
					// present value is read.
					if (!settingsObject.isNull("CheckLastFavorites")) {
						// getJSONArray throws JSONException when the value isn't an array; the
						// catch below then skips the keys after it and keeps the ones already
						// read.
						lastFavorites = settingsObject
								.getJSONArray("CheckLastFavorites");
					} 					
					
					if (!settingsObject.isNull("NaviKingOption_Download")) {
						naviKingOptionDownload = settingsObject
								.getJSONArray("NaviKingOption_Download");
					} 
					
					if (!settingsObject.isNull("NaviKingOption_HAC_Download")) {
						naviKingOptionHacDownload = settingsObject
								.getJSONArray("NaviKingOption_HAC_Download");
					} 
					
					if (!settingsObject.isNull("GetPlanList")) {
						planList = settingsObject
								.getJSONArray("GetPlanList");
					} 
				}
			} else {
				DebugLog.log(typeName, "output_data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
