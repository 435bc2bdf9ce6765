/*
 * Forwards the send button's click to the registration screen's validateAndRegister; the clicked
 * view is not used.
 */
package com.tortafen.ui.login;

import android.view.View;

/** The send button checks the form and registers the member. */
class SendClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	SendClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndRegister();
	}
}
