/*
 * Turns the index of the tapped choice into its label and writes it to the Facebook registration's
 * sex field.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;

/** The chosen gender goes into the sex field. */
class FbGenderSelectListener implements DialogInterface.OnClickListener {
	final UILoginRegisterNewAccountbyFB activity;
	final CharSequence[] items;

	FbGenderSelectListener(UILoginRegisterNewAccountbyFB activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes items, so the array must be the same one the dialog lists, in the same
		// order.
		activity.sexField.setText(items[which]);
	}
}
