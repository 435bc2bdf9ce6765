/*
 * After the dialog is dismissed, Facebook is logged out so the declined account is not left signed
 * in on the login screen.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;

/** Declining to register the Facebook user logs Facebook out again. */
class NotMemberCancelListener implements DialogInterface.OnClickListener {
	final UILoginMain activity;

	NotMemberCancelListener(UILoginMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.facebookHelper.logout();
	}
}
