/*
 * Starts guidance on the selected route at once, with the same call the countdown makes when it
 * reaches zero.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * "Start" button of the route result screen.
 */
class StartClickListener implements View.OnClickListener {
	final RouteActivity activity;

	StartClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startRouteGuidance();
	}
}
