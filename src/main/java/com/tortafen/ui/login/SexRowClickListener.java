/*
 * Performs a click on the screen's sex spinner, so tapping the row opens the same choice as
 * tapping the spinner.
 */
package com.tortafen.ui.login;

import android.view.View;

/** A tap on the sex row opens the sex choice. */
class SexRowClickListener implements View.OnClickListener {
	final UILoginRegisterNewAccount activity;

	SexRowClickListener(UILoginRegisterNewAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sexSpinner.performClick();
	}
}
