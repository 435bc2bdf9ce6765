/*
 * Fetches and applies the traffic data off the UI thread, then refreshes the list on the UI
 * thread.
 */
package com.tortafen.ui.navi;

import android.os.AsyncTask;

import com.tortafen.model.tmc.TmcTrafficData;
import com.tortafen.navi.CameraInfoThread;
import com.tortafen.navi.PathManager;

/**
 * Fetches the traffic data (speeds, CCTVs, events) of the shown route's roads and then refreshes
 * the route list, so its rows show the traffic bars.
 */
class RouteInfoLoadTask extends AsyncTask<Void, Void, Void> {
	final RouteActivity activity;

	RouteInfoLoadTask(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The road ids are read when the task runs, so they belong to the route held at that time.
		TmcTrafficData data = CameraInfoThread.requestTmcData(activity, PathManager.getRoadIds());
		// With no data, the route's traffic stays as it was, but the list is still refreshed
		// below.
		if (data != null) {
			PathManager.applyTmcData(data.getRoadSpeeds(), data.getCctvs(), data.getAccidentProneMap(),
					data.getCityCms(), data.getCityEvents());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// No refresh happens before the list adapter exists.
		if (activity.routeAdapter != null) {
			activity.refreshRouteList();
		}
	}
}
