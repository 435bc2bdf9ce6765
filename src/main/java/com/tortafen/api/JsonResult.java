/*
 * Turns raw reply text into a typed result: the constructor reads the first JSON value, takes the
 * code from the envelope if asked, and passes the payload to the subclass hooks. Parse and cast
 * errors are printed and swallowed, so callers check the code instead of catching anything. The
 * hooks run inside this constructor, before subclass field initialisers, so a subclass field that
 * a hook sets must have no initialiser or it is reset.
 */
package com.tortafen.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base of the result models read from raw reply text. With enveloped set, the text is the
 * {"output_code", "output_data"} envelope that OutputResult also reads, and output_data is
 * handed on; otherwise the text itself is the data. Array data goes to parseArray, object data
 * to parseObject. The code stays -2 when the text is missing or not an envelope.
 */
public abstract class JsonResult {

	protected int outputCode = -2;
	protected String rawJson;

	public JsonResult(String rawJson, boolean enveloped) {
		this.rawJson = rawJson;
		if (rawJson == null)
			return;
		try {
			Object data = new JSONTokener(rawJson).nextValue();
			if (enveloped) {
				JSONObject envelope = (JSONObject) data;
				// getInt throws when output_code is missing or not numeric, so the code stays -2
				// and no hook runs.
				outputCode = envelope.getInt("output_code");
				data = envelope.opt("output_data");
			}
			// A bare scalar payload, or a missing output_data, calls neither hook.
			if (data instanceof JSONArray)
				parseArray((JSONArray) data);
			else if (data instanceof JSONObject)
				parseObject((JSONObject) data);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	public abstract void parseObject(JSONObject obj);

	public abstract void parseArray(JSONArray arr);

	public int getResultCode() {
		return outputCode;
	}

	/**
	 * Without an envelope the code is never set, so such a result always reports false here.
	 */
	public boolean isSuccess() {
		return outputCode == 1;
	}

	public String getRawJson() {
		return rawJson;
	}
}
