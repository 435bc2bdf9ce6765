/*
 * Keeps a back-reference to the UpdateCheckResult that built it.
 */
package com.tortafen.model;

import org.json.JSONObject;

class NewPoiInfoHolder {

	final UpdateCheckResult owner;

	public NewPoiInfoHolder(UpdateCheckResult result, JSONObject obj) {
		owner = result;
	}
}
