/*
 * Starts the address variant of the search (false). When NaviSettings reports a first use, it then
 * starts the help page, which is started second so it lands on top of the search.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.utility.NaviSettings;

/**
 * Opens the road and address search; on its first use the search help shows over it.
 */
class AddressSearchClickListener implements View.OnClickListener {
	final UIInfoMain menu;

	AddressSearchClickListener(UIInfoMain menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.startActivity(UiInfoPoiSearch.createIntent(menu, false));
		if (NaviSettings.isFirstTimeUseSearch(menu, false))
			menu.startActivity(UIInfoSearchDemo.createIntent(menu, false));
	}
}
