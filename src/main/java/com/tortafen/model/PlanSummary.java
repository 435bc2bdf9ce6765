/*
 * Holds one travel plan's summary fields, filled either with defaults or from a JSON object. It
 * can expand its stored detailJson text into a full TravelPlan.
 */
package com.tortafen.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanSummary
{

	/**
	 * Uses empty strings and a one-day plan, so no String field is null after this constructor.
	 */
	public PlanSummary()
	{
		planId = "";
		name = "";
		updateTime = "";
		updateTimeUtc = 0;
		planDays = 1;
		imageUrl = "";
		haveCp = false;
		planType = 0;
		tagString = "";
		detailJson = "";
		copies = 0;
		planShare = "";
		imageCache = "";
		cachedAt = 0;
	}

	/**
	 * Copies only keys that are present and non-null; the rest keep Java defaults. Here planDays
	 * is 0 and tagString, detailJson and imageCache are null, unlike with the no-argument
	 * constructor.
	 */
	public PlanSummary(JSONObject obj)
	{
		try
		{
			if (!obj.isNull("planid"))
			{
				planId = obj.getString("planid");
			}
			if (!obj.isNull("name"))
			{
				name = obj.getString("name");
			}
			if (!obj.isNull("updatetime_utc"))
			{
				updateTimeUtc = obj.getInt("updatetime_utc");
			}
			if (!obj.isNull("updatetime"))
			{
				updateTime = obj.getString("updatetime");
			}
			if (!obj.isNull("planimageurl"))
			{
				imageUrl = obj.getString("planimageurl");
			}
			if (!obj.isNull("havecp"))
			{
				// Only the value 1 means true; 0, 2 or any other number gives false.
				haveCp = (obj.getInt("havecp") == 1);
			}
			if (!obj.isNull("plandays"))
			{
				planDays = obj.getInt("plandays");
			}
			if (!obj.isNull("plantype"))
			{
				planType = obj.getInt("plantype");
			}
			if (!obj.isNull("copies"))
			{
				copies = obj.getInt("copies");
			}
			if (!obj.isNull("planshare"))
			{
				planShare = obj.getString("planshare");
			}

		}
		catch (JSONException e)
		{
			// A value of the wrong type stops reading, so later keys are left unset.
			e.printStackTrace();
		}
	}

	public TravelPlan parseDetail()
	{
		// The JSON constructor never sets detailJson, so this returns null until detailJson is
		// assigned separately; text that fails to parse also gives null.
		if (detailJson == null || detailJson.length() <= 0) { return null; }
		TravelPlan plan = null;

		try
		{
			JSONObject detailJObj = new JSONObject(detailJson);
			plan = new TravelPlan(detailJObj);
		}
		catch (JSONException e)
		{
			// degrade to null
		}
		return plan;
	}

	public String planId;
	public String name;
	public String updateTime;
	public int updateTimeUtc;
	public int planDays;
	public String imageUrl;
	public boolean haveCp;
	public int planType;
	public String tagString;
	public String detailJson;
	public int copies;
	public String planShare;
	public String imageCache;
	public long cachedAt;
}
