/*
 * Opens the around search through ParkingClickListener.openAround with a fixed kind name, which
 * also becomes the screen title.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * Navigation menu: gas stations around the map centre (the engine's kind name).
 */
class GasStationClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	GasStationClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		ParkingClickListener.openAround(menu, "加油站");
	}
}
