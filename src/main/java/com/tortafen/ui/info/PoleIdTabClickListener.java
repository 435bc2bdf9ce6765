/*
 * Tab click handler of UIInfoLocation: it records the chosen tab, selects it, then starts the
 * first pole-id search.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * Switches the coordinate search to the "tab_pole_id" tab.
 */
class PoleIdTabClickListener implements View.OnClickListener {
	final UIInfoLocation location;

	PoleIdTabClickListener(UIInfoLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		// currentTab is set first, since selectTab is given that same field.
		location.currentTab = "tab_pole_id";
		location.selectTab(location.currentTab);
		location.launchFirstPoleIdSearch();
	}
}
