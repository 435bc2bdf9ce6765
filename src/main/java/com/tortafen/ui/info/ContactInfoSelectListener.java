/*
 * Dialog click handler that stores the chosen item as the contact screen's target address, then
 * calls navigateToAddress once that field is set.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class ContactInfoSelectListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoSelectListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		contactInfo.targetAddress = contactInfo.infoLists.items.get((int) which);
		contactInfo.navigateToAddress();
	}
}
