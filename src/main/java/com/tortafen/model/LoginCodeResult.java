/*
 * Parses a login-code response whose result string holds comma-separated codes, and getCodes
 * splits it into exactly three.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeResult extends OutputResult {

	String result;
	public int count;
	private final String typeName = "LoginCodeResult";

	public LoginCodeResult(String json) {
		super(json);
	}
	
	public String getResult() {
		return result;
	}

	/**
	 * Null-safe success test: true only for a non-null result with output_code 1.
	 */
	public static boolean isSuccessful(LoginCodeResult result) {
		return result != null
				&& result.getOutputCode() == 1;
	}
	
	@Override
	public void parseOutput(JSONArray output_data) {
		if (output_data == null || output_data.length() == 0)
			return;

		try {
			JSONObject obj = output_data.getJSONObject(0);

			if (!obj.isNull("result"))
				result = obj.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String[] getCodes() {
		String result = getResult();
		if (result == null )
			throw new NullPointerException();
		
		// split drops trailing empty parts: "a,b,c" gives three codes, but "a,b," gives two and
		// throws below, as does a null result.
		String[] codes = result.split(",");
		if (codes == null || codes.length != getCount())
			throw new NullPointerException();

		return codes;
	}

	public int getCount() {
		count = 3;		//count is fixed at 3.
		return count;
	}

}
