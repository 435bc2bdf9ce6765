/*
 * Parses a trip plan list response by collecting each object element of the output array into the
 * list returned by getPlans. Both lists are recreated on every parse, so getPlans returns an empty
 * list rather than null after any parse.
 */
package com.tortafen.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tortafen.utility.DebugLog;

public class TripPlanListResult extends OutputResult {
	
	private final String resultName = "TripCommonGetPlanListResult";
	
	private ArrayList<JSONObject> pendingPlans;
	private ArrayList<JSONObject> planItems;

	public TripPlanListResult(String response) {
		super(response);
	}

	public int getResultCode() {
		return outputCode;
	}
	
	public ArrayList<JSONObject> getPlans() {
		return planItems;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		int i = 0;
		try {
			this.pendingPlans = new ArrayList<JSONObject>();
			this.planItems = new ArrayList<JSONObject>();
			// On an empty array getJSONObject(0) throws JSONException, which the catch absorbs,
			// leaving an empty list. An element that is not an object stops the loop the same way,
			// keeping the items already added.
			if (output_data != null && output_data.getJSONObject(0) != null
					&& !output_data.getJSONObject(0).equals("[]")) {
				for (i = 0; i < output_data.length(); i++) {
					if (output_data.getJSONObject(i) != null) {
						planItems.add(output_data.getJSONObject(i));
					}
				}
			} else {
				DebugLog.a(resultName, "output_data is null");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
