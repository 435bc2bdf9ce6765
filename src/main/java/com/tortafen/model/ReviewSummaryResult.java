/*
 * Builds a map from place key to ReviewSummary out of an array of records, each of which needs uk,
 * rank, reviews_count and coupon.
 */
package com.tortafen.model;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewSummaryResult extends OutputResult
{
	HashMap<String, ReviewSummary> summaries;
	
	public ReviewSummaryResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray outputData)
	{

		try
		{
			// Replaced on every parse, and null until the first one.
			summaries = new HashMap<String, ReviewSummary>();
			for (int i = 0; i < outputData.length(); i++)
			{
				JSONObject jobj = outputData.getJSONObject(i);

				String uk = jobj.getString("uk");				
				String rank = jobj.getString("rank");
				String reviews_count = jobj.getString("reviews_count");
				String coupon = jobj.getString("coupon");

				ReviewSummary summary = new ReviewSummary(this,uk,rank,reviews_count,coupon);
				
				// A repeated uk keeps only the later record.
				summaries.put(uk, summary);
			}
		}
		catch (JSONException e)
		{
			// A record missing a key stops parsing, and the earlier records are kept.
			e.printStackTrace();
		}	
	}	
	
	public HashMap<String, ReviewSummary> getSummaries() {
		return summaries;
	}
}
