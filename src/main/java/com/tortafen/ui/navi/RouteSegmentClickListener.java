/*
 * Opens the route list map for the tapped turn without waiting for a result.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.RouteGuideItem;
import com.tortafen.utility.TextFormatUtil;

/**
 * A row of the route result screen's turn list: shows that road on the route list map, which
 * replans back to the route result screen. Picking a row stops the countdown.
 */
class RouteSegmentClickListener implements AdapterView.OnItemClickListener {
	final RouteActivity activity;

	RouteSegmentClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// cancelRouting runs first, so the countdown cannot start guidance while the map is open.
		activity.cancelRouting();
		// The item is read from the list's adapter at the tapped position.
		RouteGuideItem item = (RouteGuideItem) parent.getItemAtPosition(position);
		// The distance here is measured from the route start. The road list instead subtracts the
		// distance already driven.
		String distance = TextFormatUtil.formatDistance(item.getDistFromStart());
		activity.startActivity(UIRouteListMapActivity.createIntent(activity, item, RouteActivity.class, true, distance));
	}
}
