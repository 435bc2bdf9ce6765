/*
 * Tab click handler of UIInfoLocation that stores the chosen tab name in currentTab and selects
 * it; unlike the pole-id tab, it starts no search.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * Switches the coordinate search to the "tab_twd67" tab.
 */
class Twd67TabClickListener implements View.OnClickListener {
	final UIInfoLocation location;

	Twd67TabClickListener(UIInfoLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		location.currentTab = "tab_twd67";
		location.selectTab(location.currentTab);
	}
}
