/*
 * Both uploads post the same data body to different service paths and read one success code from
 * the JSON reply.
 */
package com.tortafen.web;

import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.tmc.TmcUploadData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads recorded traffic speeds to the web service: road-line speeds and single speed dots.
 */
public class TmcUploader {

	public static boolean uploadLineData(Context context, TmcUploadData data) {
		return upload(context, "traffic/upload/line", data);
	}

	public static boolean uploadDotData(Context context, TmcUploadData data) {
		return upload(context, "traffic/upload/dot", data);
	}

	/** True when the service accepted the data (output_code 1). */
	static boolean upload(Context context, String path, TmcUploadData data) {
		// The reply string is parsed right away; no retry is made here.
		String reply = ApiConnection.post(context, path, ApiConnection.body(context, data));
		try {
			// optInt gives 0 when output_code is missing, so a reply without it counts as failure,
			// as does any code other than 1.
			return new JSONObject(reply).optInt("output_code") == 1;
		} catch (JSONException e) {
			// A reply that is not a JSON object lands here and is reported as false.
			e.printStackTrace();
			return false;
		}
	}
}
