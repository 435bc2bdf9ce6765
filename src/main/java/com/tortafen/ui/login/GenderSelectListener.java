/*
 * Turns the index of the tapped choice into its label and writes it to the account screen's sex
 * field.
 */
package com.tortafen.ui.login;

import android.content.DialogInterface;

/** The chosen gender goes into the sex field. */
class GenderSelectListener implements DialogInterface.OnClickListener {
	final UILoginPhoneNumberAccountInfo activity;
	final CharSequence[] items;

	GenderSelectListener(UILoginPhoneNumberAccountInfo activity, CharSequence[] items) {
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
