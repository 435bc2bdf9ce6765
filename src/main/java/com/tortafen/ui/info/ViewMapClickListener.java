/*
 * Forwards the button's click to the owning page's openMap; the clicked view itself is not used.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The "view map" button of a place page: opens the page's place on the map.
 */
class ViewMapClickListener implements View.OnClickListener {
	final UIInfoBase owner;

	ViewMapClickListener(UIInfoBase owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openMap();
	}
}
