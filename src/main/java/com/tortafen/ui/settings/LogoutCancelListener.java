/*
 * Dismisses the dialog it is called for, and no logout step runs.
 */
package com.tortafen.ui.settings;

import android.content.DialogInterface;

/** Declined logout: only closes the dialog. */
class LogoutCancelListener implements DialogInterface.OnClickListener {
	final UIMemberInfo activity;

	LogoutCancelListener(UIMemberInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
