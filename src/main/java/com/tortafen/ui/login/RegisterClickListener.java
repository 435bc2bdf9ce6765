/*
 * Marks the intent with the reminder as its calling activity through CallingActivityUtil, so the
 * login screen can tell where it came from.
 */
package com.tortafen.ui.login;

import android.content.Intent;
import android.view.View;

import com.tortafen.utility.CallingActivityUtil;

/**
 * Register on the member reminder opens the login screen, which knows it came from the reminder
 * (its back then goes on to the home screen).
 */
class RegisterClickListener implements View.OnClickListener {
	final UIInfoRegisterMemberRemind activity;

	RegisterClickListener(UIInfoRegisterMemberRemind activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UILoginMain.class);
		activity.startActivity(CallingActivityUtil.putCallingActivity(activity, intent));
		// Finished after login starts, so back from the login screen does not return to the
		// reminder.
		activity.finish();
	}
}
