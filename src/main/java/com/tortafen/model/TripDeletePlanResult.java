/*
 * Reads the del_error array from the first output object of a delete-plan response into
 * deleteFailData and logs it; output_code comes through getResultCode.
 */
package com.tortafen.model;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;

public class TripDeletePlanResult extends OutputResult{
	
	private final String typeName = "TripDeleetePlanResult";
	private JSONArray deleteFailData;
	
	public TripDeletePlanResult(String json) {
		super(json);
	}

	public int getResultCode() {
		return outputCode;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		
		try {
			// An empty array throws JSONException at getJSONObject(0) and is caught below, while a
			// null array is only logged.
			if (output_data != null && output_data.getJSONObject(0) != null) {
				if (!output_data.getJSONObject(0).isNull("del_error")) {
					deleteFailData = output_data.getJSONObject(0).getJSONArray("del_error");
					DebugLog.log(typeName, "mDeleteFailData result:\n" + deleteFailData.toString());
				}
			} else {
				DebugLog.log(typeName, "output_data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
