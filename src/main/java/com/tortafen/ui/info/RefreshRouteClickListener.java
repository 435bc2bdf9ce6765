/*
 * Passes the refresh tap to UiKmptRouteList.fetchRouteListIfNeeded with a false flag.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The km-post route list's refresh button: fetches the route's sections again.
 */
class RefreshRouteClickListener implements View.OnClickListener {
	final UiKmptRouteList list;

	RefreshRouteClickListener(UiKmptRouteList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		UiKmptRouteList.fetchRouteListIfNeeded(list, false);
	}
}
