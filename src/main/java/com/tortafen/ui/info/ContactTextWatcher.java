/*
 * Reacts to each edit of the contact search field: it refreshes the field's state, and once
 * contacts have loaded it saves the text as the search key and filters the list by it.
 */
package com.tortafen.ui.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.KEditText;

class ContactTextWatcher implements TextWatcher {
	final UIInfoContact contact;

	ContactTextWatcher(UIInfoContact contact) {
		this.contact = contact;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		KEditText.updateState(contact, contact.editText);

		// Before loading finishes the text is neither saved nor used to filter.
		if (contact.contactsLoaded) {
			NaviSettings.setPhoneSearchKey(contact, s.toString());
			contact.filterContacts(s.toString());
		} else {
			// page will be refresh after contact is loaded
			Log.d(UIInfoContact.logTag, "Still updating contact info");
		}
	}
}
