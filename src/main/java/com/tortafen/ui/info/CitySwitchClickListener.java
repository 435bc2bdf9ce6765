/*
 * Holds the intersection screen and calls its openCityFilter on any click, ignoring which view was
 * clicked.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The city button of the intersection search opens the city filter.
 */
class CitySwitchClickListener implements View.OnClickListener {
	final UIInfoIntersection intersection;

	CitySwitchClickListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public void onClick(View v) {
		intersection.openCityFilter();
	}
}
