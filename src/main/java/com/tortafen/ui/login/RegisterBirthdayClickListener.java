/*
 * Calls the registration screen's showBirthdayPicker, the same call the birthday row makes.
 */
package com.tortafen.ui.login;

import android.view.View;

/** The birthday text opens the date picker. */
class RegisterBirthdayClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	RegisterBirthdayClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBirthdayPicker();
	}
}
