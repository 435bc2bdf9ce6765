/*
 * Background job that, for a list of more than 30 contacts, passes them to updateContactsToLoc,
 * builds a new adapter and sends message 1 to the screen's handler.
 */
package com.tortafen.ui.info;

import android.os.Message;
import android.util.Log;

import com.tortafen.utility.adapter.ContactListAdapter;

class ContactUpdateRunnable implements Runnable {
	final UIInfoContact contact;

	ContactUpdateRunnable(UIInfoContact contact) {
		this.contact = contact;
	}

	@Override
	public void run() {
		Log.d(UIInfoContact.logTag, "Update more Contact");

		if (contact.contacts != null && contact.contacts.size() > 30) {

			// Update contact
			UIInfoContact.updateContactsToLoc(contact, contact.contacts);

			// update adapter
			contact.adapter = new ContactListAdapter(contact, contact.contacts);

			// A message with what set to 1 is what the screen's handler receives after the adapter
			// field is replaced.
			Message msg = new Message();
			msg.what = 1;
			contact.handler.sendMessage(msg);
		}
	}
}
