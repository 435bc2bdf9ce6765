/*
 * Closes the not-member dialog and opens the Facebook registration screen, with the login screen
 * left underneath.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

/** A Facebook user who is not a member yet goes on to register with the Facebook account. */
class NotMemberConfirmListener implements DialogInterface.OnClickListener {
	final UILoginMain activity;
	final String nickName;

	NotMemberConfirmListener(UILoginMain activity, String nickName) {
		this.activity = activity;
		this.nickName = nickName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// No extras are passed; the registration task reads the Facebook id from saved preferences
		// itself.
		activity.startActivity(new Intent(activity, UILoginRegisterNewAccountbyFB.class));
	}
}
