/*
 * Opens the around search from the navigation menu. openAround is shared with the gas station and
 * toilet entries, which pass their own kind names.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.PoiIntentHelper;
import com.tortafen.utility.AppUtils;

/**
 * Navigation menu: parking places around the map centre.
 */
class ParkingClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	ParkingClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		openAround(menu, menu.getString(R.string.ui_navi_menu_parking));
	}

	/** Opens the around search for the kind name, centred on the map centre. */
	static void openAround(UINaviMenu menu, String kindName) {
		// The map centre point gives the x and y of the search position.
		Point center = AppUtils.getMapCenterPoint(menu);
		Intent intent = PoiIntentHelper.createAroundSearchIntent(menu, kindName, center.x, center.y, true);
		// The kind name is also sent as the title extra of the search screen.
		intent.putExtra("set_title_name", kindName);
		menu.startActivity(intent);
	}
}
