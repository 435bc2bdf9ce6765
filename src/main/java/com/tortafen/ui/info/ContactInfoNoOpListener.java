/*
 * Dialog click handler with an empty onClick, so a click leaves all behaviour to the dialog
 * itself.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class ContactInfoNoOpListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoNoOpListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
