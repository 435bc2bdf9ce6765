/*
 * Makes the whole confirm-password row a touch target for its field.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap on the confirm-password row puts the typing into its field. */
class ConfirmPasswordRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	ConfirmPasswordRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus moves first so the keyboard that opens types into this field, not into the one
		// focused before.
		activity.confirmPasswordField.requestFocus();
		activity.showKeyboard(activity.confirmPasswordField);
	}
}
