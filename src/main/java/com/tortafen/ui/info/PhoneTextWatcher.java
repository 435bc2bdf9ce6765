/*
 * Acts only in afterTextChanged: it refreshes the field's clear icon through KEditText, then shows
 * state 2 for an empty field or searches the whole current text.
 */
package com.tortafen.ui.info;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortafen.widget.KEditText;

/**
 * Searches the typed number on each change; an empty field goes back to the hint.
 */
class PhoneTextWatcher implements TextWatcher {
	final UIInfoPhone phone;

	PhoneTextWatcher(UIInfoPhone phone) {
		this.phone = phone;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		KEditText.updateState(phone, phone.searchEdit);
		// Every change searches the full text, so typing 0912 runs four searches: 0, 09, 091 and
		// 0912.
		if (s.length() == 0)
			phone.showStateViews(2);
		else
			phone.searchPhone(s.toString());
	}
}
