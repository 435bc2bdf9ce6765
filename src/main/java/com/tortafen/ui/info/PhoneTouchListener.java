/*
 * Tests each touch with KEditText.isClearIconTouched. On a hit, it shows state 2 first and then
 * empties the field.
 */
package com.tortafen.ui.info;

import android.view.MotionEvent;
import android.view.View;

import com.tortafen.widget.KEditText;

/**
 * Touching the clear icon empties the number and goes back to the hint.
 */
class PhoneTouchListener implements View.OnTouchListener {
	final UIInfoPhone phone;

	PhoneTouchListener(UIInfoPhone phone) {
		this.phone = phone;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (KEditText.isClearIconTouched(phone.searchEdit, event)) {
			phone.showStateViews(2);
			// Clearing the editable notifies the field's text watchers, just as deleting the text
			// by hand would.
			phone.searchEdit.getEditableText().clear();
		}
		// Returns false so the text field still handles the touch.
		return false;
	}
}
