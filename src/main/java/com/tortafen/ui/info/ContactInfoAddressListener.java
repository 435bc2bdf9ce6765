/*
 * Dialog click handler that takes the chosen row from the contact screen's item list and passes it
 * to setTargetAndStart.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class ContactInfoAddressListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoAddressListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		contactInfo.setTargetAndStart(contactInfo.infoLists.items.get((int) which));
	}
}
