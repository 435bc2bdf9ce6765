/*
 * Touch handler for the contact search field that calls onEditTextTouched when the clear icon is
 * hit.
 */
package com.tortafen.ui.info;

import android.view.MotionEvent;
import android.view.View;

import com.tortafen.widget.KEditText;

class ContactTouchListener implements View.OnTouchListener {
	final UIInfoContact contact;

	ContactTouchListener(UIInfoContact contact) {
		this.contact = contact;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (KEditText.isClearIconTouched(contact.editText, event)) {
			contact.onEditTextTouched();
		}

		// Returning false leaves the event unconsumed, so the field still handles the touch
		// itself.
		return false;
	}

}
