/*
 * Route adapter callback of UiKmptRouteList that passes the tapped section's index to
 * selectRouteIndex, the same method the load task calls after a fetch.
 */
package com.tortafen.ui.info;

import com.tortafen.widget.RouteAdapterCallbackFactory;

/**
 * A tapped section row of the km-post route list becomes the selected one.
 */
class RouteAdapterCallback implements RouteAdapterCallbackFactory {
	final UiKmptRouteList list;

	RouteAdapterCallback(UiKmptRouteList list) {
		this.list = list;
	}

	@Override
	public void onRouteSelected(int index) {
		UiKmptRouteList.selectRouteIndex(list, index);
	}
}
