/*
 * Opens UIInfoPOIInfo for the tapped row, looked up at the same position in the phone screen's
 * searchResults.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the place page of the tapped phone search result.
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	final UIInfoPhone phone;

	PhoneItemClickListener(UIInfoPhone phone) {
		this.phone = phone;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null list, or a position at or past its end, returns without opening anything.
		if (phone.searchResults == null || position >= phone.searchResults.size())
			return;
		phone.startActivity(InfoIntents.createResultIntent(phone, UIInfoPOIInfo.class,
				phone.searchResults.get(position)));
	}
}
