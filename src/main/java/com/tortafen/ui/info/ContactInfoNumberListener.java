/*
 * Dialog click handler that passes the entry at the clicked position in the contact screen's item
 * list to openMap.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

class ContactInfoNumberListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoNumberListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		contactInfo.openMap(contactInfo.infoLists.items.get(which));
	}
}
