/*
 * Loads the road list for UiKmptRouteSelectedActivity in the background. A successful response
 * replaces the cached text in KmptCachePrefs, and a failed one falls back to that cached text.
 * onPostExecute toasts any unsuccessful result and always passes it on to showRouteData.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.webdata.response.kmpt.KmptRouteResponse;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.KmptCachePrefs;

/**
 * Fetches the km-post road list and keeps it in the local cache; when the service cannot give it,
 * the cached list is shown (and the failure told).
 */
class RouteSelectedLoadTask extends AsyncTask<Void, Void, KmptRouteResponse> {
	final UiKmptRouteSelectedActivity activity;

	RouteSelectedLoadTask(UiKmptRouteSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	protected KmptRouteResponse doInBackground(Void... params) {
		String text = CouponContentApi.getKmptRoads(activity);
		KmptRouteResponse response = new KmptRouteResponse(text);
		if (response.isSuccess()) {
			KmptCachePrefs.setKmptCacheForRoadInfo(activity, text);
			return response;
		}
		String cached = KmptCachePrefs.getKmptCacheForRoadInfo(activity);
		// With no cache the failed response itself is returned, so showRouteData never gets null.
		return (cached != null) ? new KmptRouteResponse(cached) : response;
	}

	@Override
	protected void onPostExecute(KmptRouteResponse response) {
		// A cached response that parses as a success shows no toast.
		if (!response.isSuccess()) {
			AppUtils.showToastResource(activity, R.string.web_request_fail);
		}
		activity.showRouteData(response);
	}
}
