/*
 * Dialog click handler that passes the entry at the clicked position in the contact screen's item
 * list to AppUtils.callPhone.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import com.tortafen.utility.AppUtils;

class ContactInfoItemListener implements DialogInterface.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoItemListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.callPhone(contactInfo, contactInfo.infoLists.items.get((int) which));
	}
}
