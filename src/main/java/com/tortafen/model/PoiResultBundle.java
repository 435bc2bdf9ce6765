/*
 * Collects up to six kinds of place results from one response array. Each element is an object
 * that may hold any of the keys GetPOIInfo, GetPOIDetail, GetPhotos, GetReviews, GetReviewAvgInfo
 * and GetPOICPInfo. The object under each key goes to its own result class. The constructor's key
 * goes to the superclass and is also kept here; getRawJson returns it, and isDifferentKey compares
 * bundles by it.
 */
package com.tortafen.model;

import com.tortafen.model.webdata.PoiCpInfoResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiResultBundle extends OutputResult
{
	POIInfoResult poiInfo;
	POIDetailResult poiDetail;
	POIPhotoResult poiPhoto;
	ReviewInfoResult reviewInfo;
	ReviewAvgInfoResult reviewAvgInfo;
	PoiCpInfoResult poiCpInfo;

	/**
	 * Returned by getRawJson in place of any parsed JSON.
	 */
	String key;	

	public PoiResultBundle(String key)
	{
		super(key);

		this.key = key;
	}

	@Override
	public void parseOutput(JSONArray outputData)
	{
		// Null data leaves every result null.
		if (outputData != null)
		{
			try
			{
				// walk through each json part in its array container
				for (int i = 0; i != outputData.length(); i++)
				{
					// Every element must be a JSON object for this cast.
					JSONObject itemContainer = (JSONObject) outputData.get(i);
					JSONObject JSONobj;

					// Once a result is set, later elements with the same key are ignored, so the
					// first occurrence wins.
					if (poiInfo == null)
					{
						JSONobj = itemContainer.optJSONObject("GetPOIInfo");
						if (JSONobj != null)
							poiInfo = new POIInfoResult(JSONobj);
					}					
					if (poiDetail == null)
					{
						JSONobj = itemContainer.optJSONObject("GetPOIDetail");
						if (JSONobj != null)
							poiDetail = new POIDetailResult(JSONobj);
					}
					if (poiPhoto == null)
					{
						JSONobj = itemContainer.optJSONObject("GetPhotos");
						if (JSONobj != null)
							poiPhoto = new POIPhotoResult(JSONobj);
					}
					if (reviewInfo == null)
					{
						JSONobj = itemContainer.optJSONObject("GetReviews");
						if (JSONobj != null)
							reviewInfo = new ReviewInfoResult(JSONobj);
					}
					if (reviewAvgInfo == null)
					{
						JSONobj = itemContainer.optJSONObject("GetReviewAvgInfo");
						if (JSONobj != null)
							reviewAvgInfo = new ReviewAvgInfoResult(JSONobj);
					}
					if (poiCpInfo == null)
					{
						JSONobj = itemContainer.optJSONObject("GetPOICPInfo");
						if (JSONobj != null)
							poiCpInfo = new PoiCpInfoResult(JSONobj);
					}					
					
				}
			}
			catch (JSONException e)
			{
				// A JSON error keeps the results found in earlier elements and leaves the rest
				// null.
				e.printStackTrace();
			}
		}
	}

	public POIInfoResult getPoiInfo()
	{
		return poiInfo;
	}

	public POIDetailResult getPoiDetail()
	{
		return poiDetail;
	}

	public POIPhotoResult getPoiPhoto()
	{
		return poiPhoto;
	}

	public ReviewInfoResult getReviewInfo() {
		return reviewInfo;
	}

	public ReviewAvgInfoResult getReviewAvgInfo() {
		return reviewAvgInfo;
	}

	public PoiCpInfoResult getPoiCpInfo() {
		return poiCpInfo;
	}

	@Override
	public String getRawJson()
	{
		return key;
	}
	
	public static boolean isDifferentKey(PoiResultBundle bundle1, PoiResultBundle bundle2)
	{
		// Returns false only when both bundles and both keys are non-null and equal; a null bundle
		// or a null key counts as different.
		boolean isDiff = true;
		if( bundle1 != null && bundle2 != null)
		{
			String key1 = bundle1.getRawJson();
			String key2 = bundle2.getRawJson();
			if( key1 != null && key2 != null && key1.equals( key2 ))
			{
				isDiff = false;
			}
		}
		return isDiff;
	}
}
