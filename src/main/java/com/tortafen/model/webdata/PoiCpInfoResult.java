/*
 * Accepts the coupon part of a reply so the superclass can read its envelope. parseOutput ignores
 * output_data, so no coupon field is stored.
 */
package com.tortafen.model.webdata;

import com.tortafen.model.OutputResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GetPOICPInfo part of a POI detail reply (the POI's coupon info). Nothing in the app reads its
 * data yet, so only the envelope's code is kept.
 */
public class PoiCpInfoResult extends OutputResult {

	public PoiCpInfoResult(JSONObject json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
	}
}
