/*
 * Reads an integer result from the first element of the output array, and stores -99 when that
 * element's result is null or absent.
 */
package com.tortafen.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NfcRegisterResult extends OutputResult
{
	int result;
	private final String resultTag = "RegisterNfcResult";	
	final private int failureCode = -99;
	public int getResult()
	{
		return result;
	}

	public NfcRegisterResult(String json)
	{
		super(json);
	}

	@Override
	public void parseOutput(JSONArray outputData)
	{		
		try
		{
			// Null or empty data leaves result at its default of 0, which differs from
			// failureCode.
			if ( outputData == null || outputData.length() == 0 )	return ;

			JSONObject poiJson = outputData.getJSONObject(0);						
			if (!poiJson.isNull("result"))
			{	
				result = poiJson.getInt("result");
			}
			else
			{
				result = failureCode;						
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
}
