/*
 * Starts the keyword variant of the POI search (true). When NaviSettings reports a first keyword
 * search, it then starts the help page on top of it.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.utility.NaviSettings;

/**
 * Opens the keyword (place name) search; on its first use the search help shows over it.
 */
class KeywordSearchClickListener implements View.OnClickListener {
	final UIInfoMain menu;

	KeywordSearchClickListener(UIInfoMain menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.startActivity(UiInfoPoiSearch.createIntent(menu, true));
		if (NaviSettings.isFirstTimeUseSearch(menu, true))
			menu.startActivity(UIInfoSearchDemo.createIntent(menu, true));
	}
}
