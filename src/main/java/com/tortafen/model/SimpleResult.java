/*
 * Reads the result string from the first element of a JSON array response; object responses are
 * accepted but ignored.
 */
package com.tortafen.model;

import com.tortafen.api.JsonResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResult extends JsonResult {

	String result;
	
	public SimpleResult(String rawJson) {
		super(rawJson,true);
	}
	
	public String getResult() {
		return result;
	}

	@Override
	public void parseObject(JSONObject obj) {
	}

	@Override
	public void parseArray(JSONArray arr) {
		try {
			// An empty array or missing key throws JSONException, printed here, leaving result
			// null.
			JSONObject obj = arr.getJSONObject(0);
			result = obj.getString("result");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
