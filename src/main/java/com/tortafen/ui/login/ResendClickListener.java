/*
 * Passes the confirm screen as both the receiver and the argument of requestVerifyCode.
 */
package com.tortafen.ui.login;

import android.view.View;

/** The resend button asks for a new verification code. */
class ResendClickListener implements View.OnClickListener {
	final UILoginConfirmForgetPassword activity;

	ResendClickListener(UILoginConfirmForgetPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode(activity);
	}
}
