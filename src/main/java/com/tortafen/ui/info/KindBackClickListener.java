/*
 * Ends the kind result screen with finish, which returns to the screen that opened it.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The back button of the kind filter row closes the list.
 */
class KindBackClickListener implements View.OnClickListener {
	final UIInfoSearchKindResult owner;

	KindBackClickListener(UIInfoSearchKindResult owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
