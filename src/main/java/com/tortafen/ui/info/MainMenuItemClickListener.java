/*
 * Sends the analytics event before starting the menu item, and both are keyed only by the tapped
 * grid position.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the search menu grid: reports the item and opens its screen.
 */
class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final UIInfoMain menu;

	MainMenuItemClickListener(UIInfoMain menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		menu.sendAnalyticsEvent(position);
		menu.launchMenuItem(position);
	}
}
