/*
 * Reads the plan id and UTC update time from the first output object of a copy-plan response; an
 * absent key leaves planId null and updateTimeUtc 0.
 */
package com.tortafen.model;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;

public class TripCopyPlanResult extends OutputResult{
	
	private final String typeName = "TripCopyPlanResult";
	private String planId;
	private int updateTimeUtc;
	
	public TripCopyPlanResult(String json) {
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
			// On an empty array getJSONObject(0) throws JSONException, caught below, so the log
			// branch is reached only for a null array.
			if (output_data != null && output_data.getJSONObject(0) != null) {				
				if (!output_data.getJSONObject(0).isNull("planid"))
					planId = output_data.getJSONObject(0).getString("planid");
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
