/*
 * Lets the whole row act like the birthday field by calling the registration screen's
 * showBirthdayPicker.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap anywhere on the birthday row opens the date picker. */
class BirthdayRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	BirthdayRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBirthdayPicker();
	}
}
