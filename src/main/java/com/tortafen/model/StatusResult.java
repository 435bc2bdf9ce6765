/*
 * Carries an output code plus code and msg strings, read from the first element of the output
 * array.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusResult extends OutputResult
{
	String code;
	String msg;

	// builds a result locally from a stub response, then overrides its status
	public StatusResult(int resultCode, String resultMsg)
	{
		super("{\"output_code\":1,\"output_data\":[{\"code\":\"\"}]}");
		// Runs after the superclass has handled the stub, so these status values replace whatever
		// that produced.
		setStatus(resultCode,resultMsg);
	}

	public StatusResult(String json)
	{
		super(json);
	}

	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}

	public int getResultCode()
	{
		return outputCode;
	}

	public void setStatus(int resultCode, String resultMsg)
	{
		// Stores the message in code, not msg, so getCode returns resultMsg and getMsg returns an
		// empty string.
		outputCode = resultCode;
		code = resultMsg;
		msg = "";
	}

	@Override
	public void parseOutput(JSONArray outputData)
	{
		try
		{
			// An empty array throws here and is caught, leaving code and msg unchanged; null keys
			// are skipped in the same way.
			JSONObject resultObj = outputData.getJSONObject(0);
			if (!resultObj.isNull("code"))
			{
				code = resultObj.getString("code");
			}
			if (!resultObj.isNull("msg"))
			{
				msg = resultObj.getString("msg");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
