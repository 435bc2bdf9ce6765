/*
 * Wraps a tracking insert response and exposes only its result code, because parseOutput reads
 * nothing from the payload.
 */
package com.tortafen.model;

import org.json.JSONArray;

public class InsertNaviKingTrackingResult extends OutputResult {
	
	private final String resultName = "InsertNaviKingTrackingResult";
	
	public InsertNaviKingTrackingResult(String response) {
		super(response);
	}

	public int getResultCode() {
		return outputCode;
	}
	
	@Override
	public void parseOutput(JSONArray _jsonResult) {
		
	}
}
