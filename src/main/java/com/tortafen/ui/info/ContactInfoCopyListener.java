/*
 * Click handler that passes the clicked text view's text, with the contact screen as context, to
 * AppUtils.callPhone; a null view or null text is ignored.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.TextView;

import com.tortafen.utility.AppUtils;

class ContactInfoCopyListener implements View.OnClickListener {
	final UIInfoContactInfo contactInfo;

	ContactInfoCopyListener(UIInfoContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;

		if (textView != null && textView.getText() != null) {
			AppUtils.callPhone(contactInfo, textView.getText()
					.toString());
		}	
	}
}
