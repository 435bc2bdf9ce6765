/*
 * Item tap handler of the road grid in UiKmptRouteSelectedActivity: the position indexes
 * routeResponse's roads, and that road goes to openRouteList together with its route id.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.webdata.response.kmpt.KmptRoad;

/**
 * A tapped road of the km-post road grid opens the section list of its route.
 */
class RouteSelectedItemClickListener implements AdapterView.OnItemClickListener {
	final UiKmptRouteSelectedActivity activity;

	RouteSelectedItemClickListener(UiKmptRouteSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's positions must follow the order of routeResponse's road list.
		KmptRoad road = activity.routeResponse.getRoads().get(position);
		activity.openRouteList(road, road.getRouteId());
	}
}
