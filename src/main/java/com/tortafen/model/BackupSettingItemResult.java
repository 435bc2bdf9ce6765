/*
 * Holds the result of a backup-settings call: the base class parses the response, then parseOutput
 * keeps the whole output_data array for getOutputArray and its first object in firstObject, while
 * getResultCode returns output_code.
 */
package com.tortafen.model;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupSettingItemResult extends OutputResult {

	private final String typeName = "BackupSettingValueResult";
	private JSONArray outputArray;
	private JSONObject firstObject;

	public BackupSettingItemResult(String json) {
		super(json);
	}

	public int getResultCode() {
		return outputCode;
	}
	
	public JSONArray getOutputArray() {
		return outputArray;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		
		try {
			// Stored before the length check, so an empty array is still returned as is.
			outputArray = output_data;
			if (output_data != null && output_data.length() > 0) {				

				firstObject = output_data.getJSONObject(0);

			} else {
				DebugLog.log(typeName, "output_data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
