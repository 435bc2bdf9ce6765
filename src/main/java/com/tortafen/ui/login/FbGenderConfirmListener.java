/*
 * Only dismisses the dialog; the item listener has already written the gender into the field when
 * it was tapped.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;

/** OK closes the gender choice. */
class FbGenderConfirmListener implements DialogInterface.OnClickListener {
	final UILoginRegisterNewAccountbyFB activity;

	FbGenderConfirmListener(UILoginRegisterNewAccountbyFB activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
