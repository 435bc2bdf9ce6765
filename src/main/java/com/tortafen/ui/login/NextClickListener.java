/*
 * Forwards the next button's click to the confirm screen's submitCaptcha; the view is not used.
 */
package com.tortafen.ui.login;

import android.view.View;

/** The next button sends the entered code for verification. */
class NextClickListener implements View.OnClickListener {
	final UILoginConfirmForgetPassword activity;

	NextClickListener(UILoginConfirmForgetPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitCaptcha();
	}
}
