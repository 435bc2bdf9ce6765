/*
 * Builds the base body, adds the serial and imei, and wraps the raw reply in a
 * SerialRecheckResponse.
 */
package com.tortafen.webapi;

import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.webdata.response.SerialRecheckResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serial number recheck for the official (serial-registered) edition.
 */
public class OfficialAuthApi {

	public static SerialRecheckResponse recheckSerial(Context context, String serialNumber, String imei) {
		JSONObject body = ApiConnection.body(context);
		try {
			body.put("serial", serialNumber);
			// If a put throws, the post still goes out with the keys added so far.
			body.put("imei", imei);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new SerialRecheckResponse(ApiConnection.post(context, "auth/serial/recheck", body));
	}
}
