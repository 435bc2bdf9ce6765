/*
 * Reads the result field of the first output_data element into resultCode; any later elements are
 * ignored.
 */
package com.tortafen.model.webdata.response;

import com.tortafen.model.OutputResult;

import org.json.JSONArray;

/**
 * Reply to the serial-number recheck; output_data[0].result is the recheck's code as text.
 */
public class SerialRecheckResponse extends OutputResult {

	String resultCode;

	public SerialRecheckResponse(String json) {
		super(json);
	}

	/** Null when the reply carried no result. */
	public String getResultCode() {
		return resultCode;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		if (output_data == null || output_data.length() == 0)
			return;
		org.json.JSONObject obj = output_data.optJSONObject(0);
		// isNull is true for a missing key and for JSON null, so both leave resultCode null. A
		// numeric result such as 0 is stored as the text "0".
		if (obj != null && !obj.isNull("result"))
			resultCode = obj.optString("result");
	}
}
