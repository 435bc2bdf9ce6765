/*
 * Starts UIHome from the navigation menu.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.UIHome;

/**
 * Navigation menu: back to the home screen, closing the screens above it.
 */
class HomeClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	HomeClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu, UIHome.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes every screen above a home screen already in the task,
		// instead of stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		menu.startActivity(intent);
	}
}
