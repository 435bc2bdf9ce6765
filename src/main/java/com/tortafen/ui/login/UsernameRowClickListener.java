/*
 * Moves focus to the register screen's user name field and brings up the keyboard when that row is
 * tapped.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap on the user name row puts the typing into its field. */
class UsernameRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	UsernameRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus is set first, and then the keyboard is shown for the same field.
		activity.usernameField.requestFocus();
		activity.showKeyboard(activity.usernameField);
	}
}
