/*
 * Computes the fee off the UI thread. The fee is then written into the activity's array on the UI
 * thread, and the toast is shown only for the route still selected.
 */
package com.tortafen.ui.navi;

import android.os.AsyncTask;

import com.tortafen.navi.PathManager;
import com.tortafen.utility.RouteDistanceCalculator;

/**
 * Works out the toll cost of the selected route from its guide steps and stores it in
 * RouteActivity.routeCosts.
 */
class RouteCostTask extends AsyncTask<Void, Void, Integer> {
	final RouteActivity activity;
	final int vehicleType;
	final int route;

	RouteCostTask(RouteActivity activity, int vehicleType) {
		this.activity = activity;
		this.vehicleType = vehicleType;
		// The route is captured when the task is made, so the cost fills that slot even if
		// selectedRoute changes before the task finishes.
		this.route = activity.selectedRoute;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// The guide steps are the ones PathManager holds when this runs, not when the task was
		// made.
		return RouteDistanceCalculator.calcRouteFee(activity, PathManager.getGuideInfos(), vehicleType);
	}

	@Override
	protected void onPostExecute(Integer cost) {
		activity.routeCosts[route] = cost;
		// The user may have picked another route meanwhile; only the selected one is shown.
		if (route == activity.selectedRoute) {
			activity.showCostToast();
		}
	}
}
