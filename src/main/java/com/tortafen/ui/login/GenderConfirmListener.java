/*
 * Only dismisses the dialog; the item listener has already written the gender into the field when
 * it was tapped.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;

/** OK closes the gender choice. */
class GenderConfirmListener implements DialogInterface.OnClickListener {
	final UILoginPhoneNumberAccountInfo activity;

	GenderConfirmListener(UILoginPhoneNumberAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
