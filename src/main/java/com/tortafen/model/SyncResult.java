/*
 * Keeps the raw output_data of a reply as it is, for the caller to pick the home and office
 * entries from; getStatus exposes the envelope's code.
 */
package com.tortafen.model;

import org.json.JSONArray;

/**
 * Reply to the member-data request: output_data is the member's [home, office] array.
 */
public class SyncResult extends OutputResult {

	JSONArray data;

	public SyncResult(String json) {
		super(json);
	}

	public int getStatus() {
		return outputCode;
	}

	public JSONArray getData() {
		return data;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		data = output_data;
	}
}
