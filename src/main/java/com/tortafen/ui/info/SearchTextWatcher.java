/*
 * Text watcher of the search field in UIInfoIntersection: every finished edit updates the field's
 * state and then picks either the hint or a search.
 */
package com.tortafen.ui.info;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortafen.widget.KEditText;

/**
 * Searches as soon as the text holds two road names; an empty field goes back to the hint.
 */
class SearchTextWatcher implements TextWatcher {
	final UIInfoIntersection intersection;

	SearchTextWatcher(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		KEditText.updateState(intersection, intersection.searchEdit);
		// 2 is the hint state; text that fails validateInput (nonzero) changes nothing until it
		// passes, unlike Enter, which shows the error.
		if (s.length() == 0)
			intersection.setHintState(2);
		else if (intersection.validateInput(s.toString()) == 0)
			intersection.searchIntersection();
	}
}
