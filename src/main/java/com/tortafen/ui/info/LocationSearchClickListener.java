/*
 * Gets the parsed coordinate from the location screen and turns it into a KwPosition. Only after
 * AppUtils.isInTaiwan accepts it does it open UIInfoLocationOrGPSPhotoInfo, labelled with the
 * screen's lastLocationText.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.jni.Coordinate;
import com.tortafen.model.KwPosition;
import com.tortafen.utility.AppUtils;

/**
 * Parses the coordinate of the current tab and opens its place page; input that does not parse
 * or lies outside Taiwan only shows a toast.
 */
class LocationSearchClickListener implements View.OnClickListener {
	final UIInfoLocation location;

	LocationSearchClickListener(UIInfoLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		Coordinate c = location.getCoordinate();
		if (c == null) {
			location.showInvalidInputToast();
			return;
		}
		// fromLatLon takes latitude first, so the arguments must stay in the order of Coordinate's
		// lat and lon fields.
		KwPosition position = KwPosition.fromLatLon(c.lat, c.lon);
		if (!AppUtils.isInTaiwan(position)) {
			location.showOutOfRangeToast();
			return;
		}
		location.startActivity(InfoIntents.createPositionIntent(location,
				UIInfoLocationOrGPSPhotoInfo.class, position, location.lastLocationText, -1));
	}
}
