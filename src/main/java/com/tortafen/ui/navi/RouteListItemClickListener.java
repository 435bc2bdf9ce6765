/*
 * Opens the route list map for the tapped road and waits for its answer.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.RouteGuideItem;
import com.tortafen.navi.NaviEngine;
import com.tortafen.utility.TextFormatUtil;

/**
 * A row of the route's road list: shows that road (or its event / CCTV row) on the route list
 * map. A replan made there comes back as request 999 (RouteListActivity.onActivityResult).
 */
class RouteListItemClickListener implements AdapterView.OnItemClickListener {
	final RouteListActivity activity;

	RouteListItemClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A list that is not loaded, or a position past its end, is ignored.
		if (activity.routeItems == null || position >= activity.routeItems.size()) {
			return;
		}
		RouteGuideItem item = activity.routeItems.get(position);
		// The distance runs from the current position. A turn at 5000 from the start, with 1200
		// already driven, shows 3800 after formatting.
		String turnDistance = TextFormatUtil.formatDistance(item.getDistFromStart() - NaviEngine.getPastDistance());
		// RouteSegmentClickListener passes RouteActivity and true in the places where this one
		// passes RouteListActivity and false.
		activity.startActivityForResult(
				UIRouteListMapActivity.createIntent(activity, item, RouteListActivity.class, false, turnDistance), 999);
	}
}
