/*
 * Reads the plan id and UTC update time returned after a plan upload, from the first output
 * object; without the keys planId stays null and updateTimeUtc 0.
 */
package com.tortafen.model;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;

public class TripUploadPlanResult extends OutputResult{
	
	private final String typeName = "TripUploadPlanResult";
	private String planId;
	private int updateTimeUtc;
	
	public TripUploadPlanResult(String json) {
		super(json);
	}

	public int getResultCode() {
		return outputCode;
	}
	
	public String getPlanId() {
		return planId;
	}
	
	public int getUpdateTimeUtc() {
		return updateTimeUtc;
	}
	
	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			if (output_data != null && output_data.getJSONObject(0) != null) {				
				if (!output_data.getJSONObject(0).isNull("planid"))
					planId = output_data.getJSONObject(0).getString("planid");
				// A non-numeric value throws JSONException here, leaving updateTimeUtc 0 with
				// planId already set.
				if (!output_data.getJSONObject(0).isNull("updatetime_utc"))
					updateTimeUtc = output_data.getJSONObject(0).getInt("updatetime_utc");
			} else {
				DebugLog.log(typeName, "output_data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
