/*
 * JSONStringer that writes a key and its string value in one call, printing the stack trace on
 * JSONException.
 */
package com.tortafen.utility;

import org.json.JSONException;
import org.json.JSONStringer;

public class JsonPairWriter extends JSONStringer {
	public void writeKeyValue(String key, String value) {
		try {
			key(key);
			value(value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
