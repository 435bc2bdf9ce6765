/*
 * Fetches review summaries for one pick key in the background and shows the rating in a
 * PoiItemHolder. onPreExecute stamps the holder's pickKey. When the output code is 1,
 * onPostExecute looks up the summary by the holder's current pickKey.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.os.AsyncTask;

import com.tortafen.model.ReviewSummary;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.request.PoiSearchRequest;
import com.tortafen.api.CouponContentApi;

import java.util.ArrayList;
import java.util.HashMap;

class PoiFetchTask extends AsyncTask<Object, Object, ReviewSummaryResult>
{
	final PoiItemHolder owner;
	final String key;
	final ArrayList keywords;
	final Activity activity;

	PoiFetchTask(PoiItemHolder owner, String key, ArrayList keywords, Activity activity)
	{
		super();
		this.owner = owner;
		this.key = key;
		this.keywords = keywords;
		this.activity = activity;
	}

	@Override
	protected ReviewSummaryResult doInBackground(Object... arg0)
	{
		PoiSearchRequest requestData = new PoiSearchRequest("", keywords);
		ReviewSummaryResult result = CouponContentApi.getReviewSummaries(activity, requestData);
		return result;
	}

	@Override
	protected void onPostExecute(ReviewSummaryResult result)
	{
		super.onPostExecute(result);

		if (result.getOutputCode() == 1)
		{
			HashMap<String, ReviewSummary> summaryMap = result.getSummaries();

			if (summaryMap != null && summaryMap.size() > 0)
			{
				// Looked up by owner.pickKey, not key, so if a newer task has re-stamped the
				// holder, the newer key's summary is used, or nothing when it is absent.
				ReviewSummary summary = summaryMap.get(owner.pickKey);

				if (summary != null)
				{
					owner.setRating(summary.getRank(), summary.getReviewsCount());
				}
			}
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground.
		this.owner.pickKey = this.key;
	}
	
	

}
