/*
 * Stores the tab key as the location page's current tab, then has the page show that tab.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * Switches the coordinate search to the "tab_wgs84deg" tab.
 */
class Wgs84TabClickListener implements View.OnClickListener {
	final UIInfoLocation location;

	Wgs84TabClickListener(UIInfoLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		// Set before selectTab so the field and the shown tab always agree; the key must match
		// what selectTab expects.
		location.currentTab = "tab_wgs84deg";
		location.selectTab(location.currentTab);
	}
}
