/*
 * Opens the GPS status screen from the navigation menu.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.UiGPSStatus;

/**
 * Navigation menu: the GPS status screen, kept off the back stack.
 */
class GpsStatusClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	GpsStatusClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu, UiGPSStatus.class);
		// FLAG_ACTIVITY_NO_HISTORY drops the status screen once the user leaves it, so it is not
		// returned to on back.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		menu.startActivity(intent);
	}
}
