/*
 * Starts UiKmptRouteSelectedActivity from the navigation menu with a plain intent, so the menu
 * stays on the back stack.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.info.UiKmptRouteSelectedActivity;

/**
 * Navigation menu: the KMPT road selection.
 */
class KmptClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	KmptClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.startActivity(new Intent(menu, UiKmptRouteSelectedActivity.class));
	}
}
