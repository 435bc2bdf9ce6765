/*
 * Handles the route buttons of the route result screen.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * One of the three route buttons of the route result screen: makes that route the selected one.
 */
class RouteButtonClickListener implements View.OnClickListener {
	final RouteActivity activity;

	RouteButtonClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The index is stored before selectRoute runs, so code that reads selectedRoute, such as
		// RouteCostTask, sees the new route.
		activity.selectedRoute = activity.getButtonIndex(v);
		activity.selectRoute(activity.selectedRoute);
	}
}
