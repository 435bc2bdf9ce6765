/*
 * Makes the whole e-mail row a touch target for its field.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap on the e-mail row puts the typing into its field. */
class EmailRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	EmailRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first so the keyboard that opens types into the e-mail field.
		activity.emailField.requestFocus();
		activity.showKeyboard(activity.emailField);
	}
}
