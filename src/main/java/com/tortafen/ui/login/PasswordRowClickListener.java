/*
 * Makes the whole password row a touch target for its field.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap on the password row puts the typing into its field. */
class PasswordRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	PasswordRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first so the keyboard that opens types into the password field.
		activity.passwordField.requestFocus();
		activity.showKeyboard(activity.passwordField);
	}
}
