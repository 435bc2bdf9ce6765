/*
 * Models a full travel plan that can be read from JSON, written back with toJsonString, and split
 * into per-day lists of PoiInfo. Tags and POIs are kept as raw JSON objects. groupPoisByDay turns
 * the POIs into PoiInfo only when called and caches the result in dayGroups. Reading and writing
 * both treat tags and pois as strings holding JSON array text, and both use the key copdies for
 * the copies count.
 */
package com.tortafen.model;

import com.tortafen.utility.PlanSyncUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class TravelPlan
{
	public TravelPlan()
	{
		// The defaults here (one day, host 1, STATE_READY status) apply only to this constructor.
		resetDefaults();
	}
	
	public TravelPlan(JSONObject obj)
	{
		// Set before parsing so that both lists are non-null even if parsing stops early.
		tagsJson = new ArrayList<JSONObject>();
		poisJson = new ArrayList<JSONObject>();
		// resetDefaults is not called here, so absent keys keep Java defaults: days 0, host 0,
		// status 0 and null strings.
		try
		{
			if (!obj.isNull("host"))
			{
				host = obj.getInt("host");
			}
			if (!obj.isNull("name"))
			{
				name = obj.getString("name");
			}
			if (!obj.isNull("planid"))
			{
				planId = obj.getString("planid");
			}
			if (!obj.isNull("username"))
			{
				username = obj.getString("username");
			}
			if (!obj.isNull("userid"))
			{
				userId = obj.getString("userid");
			}

			if (!obj.isNull("days"))
			{
				days = obj.getInt("days");
			}
			if (!obj.isNull("updatetime"))
			{
				updateTime = obj.getString("updatetime");
			}
			if (!obj.isNull("updatetime_utc"))
			{
				updateTimeUtc = obj.getInt("updatetime_utc");
			}
			if (!obj.isNull("desc"))
			{
				desc = obj.getString("desc");
			}
			if (!obj.isNull("views"))
			{
				views = obj.getInt("views");
			}
			if (!obj.isNull("copdies"))
			{
				copies = obj.getInt("copdies");
			}
			if (!obj.isNull("havecp"))
			{
				haveCp = obj.getInt("havecp") == 1;
			}
			if (!obj.isNull("status"))
			{
				status = obj.getInt("status");
			}
			if (!obj.isNull("userimage"))
			{
				userImage = obj.getString("userimage");
			}
			if (!obj.isNull("planshare"))
			{
				planShare = obj.getString("planshare");
			}

			if (!obj.isNull("pois"))
			{
				// Reads the value as a string and parses it again, matching toJsonString, which
				// writes the array as text.
				JSONArray getPoiJson = new JSONArray(obj.getString("pois"));
				poisJson = new ArrayList<JSONObject>();
				for (int i = 0; i < getPoiJson.length(); i++)
				{
					JSONObject tmpObj = getPoiJson.getJSONObject(i);
					poisJson.add(tmpObj);
				}
			}
			if (!obj.isNull("tags"))
			{
				JSONArray getTagsJson = new JSONArray(obj.getString("tags"));
				tagsJson = new ArrayList<JSONObject>();
				for (int i = 0; i < getTagsJson.length(); i++)
				{
					tagsJson.add(getTagsJson.getJSONObject(i));
				}
			}

		}
		catch (JSONException e)
		{
			// A bad value stops reading, so later keys stay unset and any list not yet reached
			// keeps its empty state.
			e.printStackTrace();
		}
	}

	public ArrayList<ArrayList<PoiInfo>> groupPoisByDay()
	{
		if (poisJson == null || poisJson.size() == 0)
		{
			return null;
		}

		// Rebuilt on every call, replacing the previous cached grouping.
		dayGroups = new ArrayList<ArrayList<PoiInfo>>();

		// Treats zero days as one, and this also changes the days field itself.
		if (days == 0)
		{
			days = 1;
		}

		// Builds one list per day from 1 to days, each by scanning every POI, so new PoiInfo
		// objects are created for each day. With days 2 and POIs on days 1, 2 and 3, the result is
		// two lists and the day-3 POI is left out.
		for (int i = 1; i <= days; i++)
		{
			ArrayList<PoiInfo> poiList = new ArrayList<PoiInfo>();
			for (JSONObject json : poisJson)
			{
				PoiInfo poi = new PoiInfo(json);
				if (poi.day == i)
				{
					poiList.add(poi);
				}
			}
			dayGroups.add(poiList);
		}
		return dayGroups;
	}

	public void setPois(ArrayList<JSONObject> poisJson)
	{
		// Copies the list but shares the JSONObject instances; a null argument throws.
		this.poisJson = new ArrayList<JSONObject>();
		for (JSONObject json : poisJson)
		{
			this.poisJson.add(json);
		}
	}

	void resetDefaults()
	{
		host = 1;
		name = "";
		planId = "";
		username = "";
		userId = "";
		days = 1;
		updateTime = "";
		updateTimeUtc = 0;
		desc = "";
		views = 0;
		copies = 0;
		haveCp = false;
		status = PlanSyncUtils.STATE_READY;
		userImage = "";
		planShare = "";
		tagsJson = new ArrayList<JSONObject>();
		poisJson = new ArrayList<JSONObject>();
	}

	public String toJsonString()
	{
		// Writes the fields in a fixed key order; tags and pois are written as strings from
		// toJsonArrayString.
		JSONStringer stringer = new JSONStringer();

		try
		{
			stringer.object();

			stringer.key("host").value(host);
			stringer.key("name").value(name);
			stringer.key("planid").value(planId);
			stringer.key("username").value(username);
			stringer.key("userid").value(userId);
			stringer.key("days").value(days);
			stringer.key("updatetime").value(updateTime);
			stringer.key("updatetime_utc").value(updateTimeUtc);
			stringer.key("desc").value(desc);
			stringer.key("views").value(views);
			stringer.key("copdies").value(copies);
			stringer.key("havecp").value(haveCp ? 1 : 0);
			stringer.key("status").value(status);
			stringer.key("planshare").value(planShare);
			stringer.key("tags").value(toJsonArrayString(tagsJson));
			stringer.key("pois").value(toJsonArrayString(poisJson));

			stringer.key("tags").value(toJsonArrayString(tagsJson));

			stringer.endObject();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return stringer.toString();
	}

	String toJsonArrayString(ArrayList<JSONObject> jsonList)
	{
		// Wraps the list in a JSONArray and returns its text; an empty list gives "[]".
		JSONArray poisArray = new JSONArray();
		for (JSONObject json : jsonList)
		{
			poisArray.put(json);
		}
		return poisArray.toString();
	}

	public int host;
	public String name;
	public String planId;
	public String username;
	public String userId;
	public int days;
	public String updateTime;
	public int updateTimeUtc;
	public String desc;
	public int views;
	public int copies;
	public boolean haveCp;
	public int status;
	public String userImage;
	public String planShare;
	public ArrayList<JSONObject> tagsJson;
	public ArrayList<JSONObject> poisJson;

	/**
	 * Null until groupPoisByDay runs on a plan that has POIs.
	 */
	public ArrayList<ArrayList<PoiInfo>> dayGroups;
}
