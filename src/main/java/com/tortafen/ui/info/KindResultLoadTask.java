/*
 * Runs the nearby search of one kind filter. onPreExecute switches the screen to its loading
 * state, doInBackground asks NdbSearch around the point, and onPostExecute fills searchResults,
 * poiItems and the rows, then starts the follow-up server task.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.graphics.Point;
import android.os.AsyncTask;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiData;
import com.tortafen.navi.NdbSearch;
import com.tortafen.navi.PoiSearch;
import com.tortafen.search.ResultListBuilder;
import com.tortafen.utility.AppUtils;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Searches the places of the given kinds around the list's point (the map centre when none was
 * passed) and shows them; then asks the server for parking data (parking kinds) or review
 * summaries of the results. A result whose tag is no longer the list's is dropped.
 */
class KindResultLoadTask extends AsyncTask<Object, Void, ArrayList<NDB_RESULT>> {
	final UIInfoSearchKindResult owner;
	final Activity activity;
	final int[] kinds;
	final String kindName;
	final Long tag;

	KindResultLoadTask(UIInfoSearchKindResult owner, Activity activity, int[] kinds, String kindName, Long tag) {
		this.owner = owner;
		this.activity = activity;
		this.kinds = kinds;
		this.kindName = kindName;
		this.tag = tag;
	}

	@Override
	protected void onPreExecute() {
		// State 100 is shown while the search runs; onPostExecute later sets 3 for no results and
		// 0 otherwise.
		owner.showViewsForState(100);
	}

	@Override
	protected ArrayList<NDB_RESULT> doInBackground(Object... params) {
		int lon = owner.projectLon;
		int lat = owner.projectLat;
		// A -1 in either coordinate replaces both with the map centre, so a half-set point is
		// never searched.
		if (lon == -1 || lat == -1) {
			Point center = AppUtils.getMapCenterPoint(activity);
			lon = center.x;
			lat = center.y;
		}
		return NdbSearch.searchNearby(kinds, lon, lat);
	}

	@Override
	protected void onPostExecute(ArrayList<NDB_RESULT> results) {
		// Compared with equals because tag is a boxed Long. When the list's tag differs from the
		// one this task was given, its results are dropped unseen.
		if (!tag.equals(owner.resultList.getTag()))
			return;
		owner.searchResults = results;
		owner.poiItems = new ArrayList<PoiData>();
		ArrayList<String> ubcodes = new ArrayList<String>();
		// poiItems and ubcodes are filled in the order of results, so index i in each refers to
		// the same place.
		for (NDB_RESULT result : results) {
			owner.poiItems.add(PoiSearch.buildResultDetail(result));
			ubcodes.add(result.ubcode);
		}
		owner.setAdapterItems(ResultListBuilder.buildAllItems(results));
		owner.showViewsForState(results.size() > 0 ? 0 : 3);

		// The kind name is matched against the parking menu label: a parking search fetches
		// parking data, and any other search fetches review summaries.
		if (activity.getString(R.string.ui_navi_menu_parking).equals(kindName))
			owner.loadParkingInfo(ubcodes);
		else
			owner.loadKindKeywords(ubcodes);
	}
}
