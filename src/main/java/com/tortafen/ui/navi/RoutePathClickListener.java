/*
 * Opens the road list from the navigation menu, with the intent built by
 * RouteListActivity.createIntent.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * Navigation menu: the list of the route's roads.
 */
class RoutePathClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	RoutePathClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.startActivity(RouteListActivity.createIntent(menu));
	}
}
