/*
 * Accepts a JSON response through JsonResult but keeps nothing from it, as both the object and
 * array parse hooks are empty.
 */
package com.tortafen.model;

import com.tortafen.api.JsonResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoOpResult extends JsonResult {

	public NoOpResult(String json) {
		super(json, true);
	}

	@Override
	public void parseObject(JSONObject obj) {
		// do nothing.
	}

	@Override
	public void parseArray(JSONArray arr) {
		// do nothing.
	}
}
