/*
 * Background load of the route for UiKmptRouteList.routeListId: onPreExecute shows the progress
 * bar, or cancels when the list reports a download error. doInBackground fetches the route text,
 * and onPostExecute parses it, hands the segments to the list, and selects and scrolls to the
 * nearest one.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;
import android.view.View;

import com.tortafen.api.CouponContentApi;
import com.tortafen.utility.route.RouteSegmentList;

/**
 * Fetches the sections of the km-post route list's route, keeps them in the local cache and
 * shows them with the section nearest to the last known position selected. Without a network
 * connection the cached sections already shown stay.
 */
class RouteListLoadTask extends AsyncTask<Void, Void, String> {
	final UiKmptRouteList list;

	RouteListLoadTask(UiKmptRouteList list) {
		this.list = list;
	}

	@Override
	protected void onPreExecute() {
		if (list.hasDownloadError()) {
			// cancel(false) before the background step makes onCancelled run instead of
			// onPostExecute, and onCancelled hides the bar.
			cancel(false);
			return;
		}
		list.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCancelled() {
		list.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected String doInBackground(Void... params) {
		return CouponContentApi.getKmptRoute(list, list.routeListId);
	}

	@Override
	protected void onPostExecute(String route) {
		list.progressBar.setVisibility(View.GONE);
		if (route == null) {
			list.showWebRequestFailed();
			return;
		}
		RouteSegmentList segments = RouteSegmentList.parseRoute(route);
		list.locationHelper = segments;
		UiKmptRouteList.saveSelectedSectionId(list, route);
		list.setRouteItems(segments.getSegments());
		// The same index is both selected and scrolled to, so the highlighted row is in view.
		int index = list.findNearestIndex();
		UiKmptRouteList.selectRouteIndex(list, index);
		UiKmptRouteList.setListPosition(list, index);
	}
}
