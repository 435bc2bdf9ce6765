/*
 * Sends a click on either button of the version update page to the page's close method, with the
 * button's flag.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The "update" and "later" buttons of UIInfoVerUpdate.
 */
class VerUpdateClickListener implements View.OnClickListener {
	final UIInfoVerUpdate owner;
	/**
	 * True for the update button and false for later; close receives it unchanged.
	 */
	final boolean update;

	VerUpdateClickListener(UIInfoVerUpdate owner, boolean update) {
		this.owner = owner;
		this.update = update;
	}

	@Override
	public void onClick(View v) {
		owner.close(update);
	}
}
