/*
 * Handles the positive button of the logout dialog: MemberHelper.logout runs with the member page
 * as its context, and then that page finishes.
 */
package com.tortafen.ui.settings;

import android.content.DialogInterface;

import com.tortafen.utility.MemberHelper;

/** Confirmed logout: clears the member's data and trips and closes the member page. */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final UIMemberInfo activity;

	LogoutConfirmListener(UIMemberInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MemberHelper.logout(activity);
		activity.finish();
	}
}
