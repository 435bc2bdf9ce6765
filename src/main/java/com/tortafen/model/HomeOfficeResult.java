/*
 * Only the reply's output code matters: parseOutput ignores output_data, and getResultCode returns
 * the code that the base class read.
 */
package com.tortafen.model;

import org.json.JSONArray;

/**
 * Reply to the home / office upload; only its code is read.
 */
public class HomeOfficeResult extends OutputResult {

	public HomeOfficeResult(String json) {
		super(json);
	}

	public int getResultCode() {
		return outputCode;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
	}
}
