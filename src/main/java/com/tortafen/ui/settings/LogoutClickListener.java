/*
 * Forwards a tap on the member page's logout button to UIMemberInfo, which shows the logout
 * confirmation dialog.
 */
package com.tortafen.ui.settings;

import android.view.View;

/** The logout button asks for confirmation first. */
class LogoutClickListener implements View.OnClickListener {
	final UIMemberInfo activity;

	LogoutClickListener(UIMemberInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLogoutDialog();
	}
}
