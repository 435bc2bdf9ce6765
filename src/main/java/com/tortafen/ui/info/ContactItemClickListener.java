/*
 * Opens the contact info screen for the tapped contact row, passing the contact's timestamp as its
 * ID, its name, and its aliases and labels as the address and phone extras.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.ItemDetail;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final UIInfoContact contact;

	ContactItemClickListener(UIInfoContact contact) {
		this.contact = contact;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id) {
		ItemDetail item = (ItemDetail) contact.listView.getItemAtPosition(position);

		Intent intent = new Intent();

		// Each extra is the list's toString text placed between a fixed prefix and a shared fixed
		// suffix.
		String address = "0x03:" + item.getAliases().toString() + " yaWgniK";
		String phoneNumber = "0x0c:" + item.getLabels().toString()
				+ " yaWgniK";

		intent.putExtra("Contact_ID", item.getTimestamp());
		intent.putExtra("Contact_NAME", item.getName());
		intent.putExtra("Address", address);
		intent.putExtra("PhoneNumber", phoneNumber);

		intent.setClass(contact, UIInfoContactInfo.class);
		contact.startActivity(intent);
	}
}
