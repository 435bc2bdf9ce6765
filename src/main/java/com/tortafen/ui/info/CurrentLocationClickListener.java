/*
 * Reads the current position from LocationService and builds a map intent for it through
 * InfoIntents, using its coordinate text as the label. It then copies the EntryType extra this
 * screen received and starts the map.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;

import com.tortafen.model.KwPosition;
import com.tortafen.ui.UIMap;
import com.tortafen.utility.LocationService;

/**
 * Opens the map at the current position; the entry type goes along, so the map page's go-to
 * button saves that position as home or office.
 */
class CurrentLocationClickListener implements View.OnClickListener {
	final UIInfoHomeOrCompany owner;

	CurrentLocationClickListener(UIInfoHomeOrCompany owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KwPosition position = LocationService.getCurrentPosition(owner);
		Intent intent = InfoIntents.createPositionIntent(owner, UIMap.class, position,
				position.getCoordinateText(), -1);
		// When this screen was opened without an EntryType, 0 is passed on.
		intent.putExtra("EntryType", owner.getIntent().getIntExtra("EntryType", 0));
		owner.startActivity(intent);
	}
}
