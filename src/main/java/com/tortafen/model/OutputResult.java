/*
 * Base for responses shaped as {output_code, output_data}: a constructor reads output_code, turns
 * output_data into a JSONArray and passes it to the subclass's parseOutput, with init() run first
 * to set defaults. JSONException, and NullPointerException in the String constructor, is printed
 * rather than thrown, so outputCode stays -2 if it was never read.
 */
package com.tortafen.model;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OutputResult {

	protected int outputCode = -2;
	String note = "";
	String rawJson;

	public OutputResult(String json) {
		super();
		rawJson = json;

		init();

		try {
			JSONArray output_data = parseJson(json);
			// parseOutput runs inside this constructor, before subclass field initializers and
			// constructor bodies, so a subclass field with an initializer would overwrite what
			// parseOutput stored.
			parseOutput(output_data);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public OutputResult(JSONObject jsonObj) {
		super();
		init();
		try {
			JSONArray output_data = parseJsonObject(jsonObj);
			parseOutput(output_data);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	protected void init() {

	}

	public OutputResult(Parcel in) {

	}
	
	public abstract void parseOutput(JSONArray output_data);

	public JSONArray parseJson(String json) throws JSONException {
		JSONArray output_data = null;
		
		if (json == null)
			throw new NullPointerException("JSON data cant not be null");
		
		JSONObject obj = new JSONObject(json);

		if (obj != null) {
			outputCode = obj.getInt("output_code");
			output_data = obj.optJSONArray("output_data");
			
			// When output_data is an object rather than an array, it becomes the single element so
			// subclasses can read index 0.
			if (output_data == null)
				output_data = wrapAsOutputArray(obj);
		}
		return output_data;
	}
	
	JSONArray wrapAsOutputArray(JSONObject obj) {
		//some API will return output_data as jsonObject not the standard json array, we will fix this by wrap into a dummy array.
		JSONArray array = new JSONArray();
		array.put(obj.optJSONObject("output_data"));
		return array;
	}
	
	public JSONArray parseJsonObject(JSONObject obj) throws JSONException {
		JSONArray output_data = null;

		if (obj != null) {
			outputCode = obj.getInt("output_code");
			output_data = obj.optJSONArray("output_data");
			
			if (output_data == null)
				output_data = wrapAsOutputArray(obj);
		}
		return output_data;
	}

	public int getOutputCode() {
		return outputCode;
	}
	
	public boolean isSuccess() {
		return outputCode == 1;
	}
	
	public static boolean hasValue(JSONObject obj, String key) {
		return obj.has(key) && !obj.isNull(key);
	}

	public String getRawJson() {
		return rawJson;
	}
}
