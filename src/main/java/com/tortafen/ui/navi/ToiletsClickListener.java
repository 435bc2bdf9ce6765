/*
 * Opens the around search through ParkingClickListener.openAround with a fixed kind name, which is
 * also used as the title.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * Navigation menu: toilets around the map centre (the engine's kind name).
 */
class ToiletsClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	ToiletsClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		ParkingClickListener.openAround(menu, "廁所");
	}
}
