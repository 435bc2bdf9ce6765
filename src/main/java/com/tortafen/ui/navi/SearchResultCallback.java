/*
 * Passes the name from the dialog to UINaviMenu.addFavorite.
 */
package com.tortafen.ui.navi;

import com.tortafen.utility.AsyncCallback;

/**
 * Answer of the navigation menu's name dialog for the current road: saves it as a favourite under
 * the name entered.
 */
class SearchResultCallback extends AsyncCallback {
	final UINaviMenu menu;

	SearchResultCallback(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onSave(String name) {
		menu.addFavorite(name);
	}

	/**
	 * A cancelled dialog adds nothing to the favourites.
	 */
	@Override
	public void onCancel() {
	}
}
