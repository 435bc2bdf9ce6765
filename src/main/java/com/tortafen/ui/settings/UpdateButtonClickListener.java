/*
 * Forwards a tap on the version page's update button to UIAboutNaviKingVersionInfo.openDbDownload
 * and does no other work.
 */
package com.tortafen.ui.settings;

import android.view.View;

/** The version page's update button opens the map-data download screen. */
class UpdateButtonClickListener implements View.OnClickListener {
	final UIAboutNaviKingVersionInfo activity;

	UpdateButtonClickListener(UIAboutNaviKingVersionInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDbDownload();
	}
}
