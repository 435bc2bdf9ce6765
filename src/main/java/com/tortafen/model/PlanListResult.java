/*
 * Parses a plan list response by copying each element of the output array into the list returned
 * by getPlans.
 */
package com.tortafen.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tortafen.utility.DebugLog;

public class PlanListResult extends OutputResult {
	
	private final String resultName = "GetPlanListResult";

	public PlanListResult(String response) {
		super(response);
	}

	private ArrayList<JSONObject> plans;
	
	public int getResultCode() {
		return outputCode;
	}

	public ArrayList<JSONObject> getPlans() {
		return plans;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			// For a null or empty array, plans stays null. An element that is not an object throws
			// into the catch and leaves the list partly filled.
			if (output_data != null && output_data.length() > 0) {// 視Output
																	// Data裡有無資料
				plans = new ArrayList<JSONObject>();
				for (int i = 0; i < output_data.length(); i++)
					plans.add(output_data.getJSONObject(i));
			} else {
				DebugLog.a(resultName, "output_data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
