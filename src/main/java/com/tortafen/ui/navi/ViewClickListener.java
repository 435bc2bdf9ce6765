/*
 * Recentres the navigation map on the current position through returnToCurrentPosition when
 * tapped.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * "Go to current position" button of the navigation map.
 */
class ViewClickListener implements View.OnClickListener {
	final MapViewActivity activity;

	ViewClickListener(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnToCurrentPosition();
	}
}
