/*
 * Click handler for a text view on the contact screen: its shown text is passed to openMap, and a
 * view without text does nothing.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.TextView;

class ContactInfoCallListener implements View.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoCallListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;

		if (textView != null && textView.getText() != null) {
			contactInfo.openMap(textView.getText().toString());
		}
	}
}
