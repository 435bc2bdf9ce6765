/*
 * Asks the list for the index of the nearest section, then selects that index and scrolls the list
 * to it, in that order.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The km-post route list's "current" button: selects and shows the section nearest to the last
 * known position.
 */
class CurrentRouteClickListener implements View.OnClickListener {
	final UiKmptRouteList list;

	CurrentRouteClickListener(UiKmptRouteList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		int index = list.findNearestIndex();
		UiKmptRouteList.selectRouteIndex(list, index);
		UiKmptRouteList.setListPosition(list, index);
	}
}
