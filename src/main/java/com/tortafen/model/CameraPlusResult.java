/*
 * Reads one camera entry, the first element of GetCameraPlusJSON inside the first output object,
 * into url, image, type and recordTime.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraPlusResult extends OutputResult {

	int type;

	String url;
	String image;

	String recordTime;

	public CameraPlusResult(String json) {
		super(json);
	}

	/**
	 * Runs from the base constructor before parseOutput, so type stays -1 and recordTime empty
	 * when parsing fails.
	 */
	@Override
	protected void init() {
		type = -1;

		recordTime = "";
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {

			JSONObject securityToolJson = output_data.getJSONObject(0)
					.getJSONArray("GetCameraPlusJSON").getJSONObject(0);
			url = securityToolJson.getString("DC_Url");
			image = securityToolJson.getString("DC_Image");
			type = securityToolJson.getInt("DC_Type");
			recordTime = securityToolJson.getString("DC_RecordTime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getUrl() {
		return url;
	}

}
