/*
 * Forwards taps on the forgot-password text to the login screen's openForgetPasswordPage; the view
 * is not used.
 */
package com.tortafen.ui.login;

import android.view.View;

/** The "forgot password" text opens the forgotten-password screen. */
class ForgetPasswordClickListener implements View.OnClickListener {
	final UILoginMain activity;

	ForgetPasswordClickListener(UILoginMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openForgetPasswordPage();
	}
}
