package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 * Calls the chosen item of infoLists.items.
 */
class ContactInfoItemListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoItemListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UIInfoContactInfo.callPhone(contactInfo, contactInfo.infoLists.items.get((int) which));
	}
}
