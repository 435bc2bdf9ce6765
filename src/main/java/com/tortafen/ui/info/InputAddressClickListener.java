/*
 * Starts the address variant of the POI search (false) and passes on the EntryType this screen was
 * opened with, or 0 when that extra is missing.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;

/**
 * Opens the address search to find the home or office address; the entry type goes along, so the
 * page of the address picked saves it as home or office.
 */
class InputAddressClickListener implements View.OnClickListener {
	final UIInfoHomeOrCompany owner;

	InputAddressClickListener(UIInfoHomeOrCompany owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = UiInfoPoiSearch.createIntent(owner, false);
		intent.putExtra("EntryType", owner.getIntent().getIntExtra("EntryType", 0));
		owner.startActivity(intent);
	}
}
