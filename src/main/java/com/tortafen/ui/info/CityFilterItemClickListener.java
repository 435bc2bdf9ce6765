/*
 * Forwards grid taps to CityFilterActivity, passing the tapped view, its position and its id, but
 * not the grid itself.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports a tap on the filter grid to the screen's onFilterItemClick.
 */
class CityFilterItemClickListener implements AdapterView.OnItemClickListener {
	final CityFilterActivity owner;

	CityFilterItemClickListener(CityFilterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.onFilterItemClick(view, position, id);
	}
}
