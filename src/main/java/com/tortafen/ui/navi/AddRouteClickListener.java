/*
 * Opens the routing mode settings page for the first free route slot and waits for its answer.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.ui.settings.UIPrefSettingDefaultRoutingMode;

/**
 * "Add route" button of the route result screen: picks the routing mode for the next free route
 * slot; the choice comes back in RouteActivity.onActivityResult (request 999).
 */
class AddRouteClickListener implements View.OnClickListener {
	final RouteActivity activity;

	AddRouteClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// cancelRouting comes first, as it does for the other user actions, so the countdown
		// cannot start guidance while the picker is open.
		activity.cancelRouting();
		// The slot index travels in the intent, so the answer can fill that slot.
		int routeIdx = activity.findFirstHiddenButtonIndex();
		activity.startActivityForResult(UIPrefSettingDefaultRoutingMode.createIntent(activity, routeIdx), 999);
	}
}
