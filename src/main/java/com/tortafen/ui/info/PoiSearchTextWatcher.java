/*
 * Ties the keyword field of UiInfoPoiSearch to its search: every finished edit refreshes the
 * field's state and then runs the search with the whole new text.
 */
package com.tortafen.ui.info;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortafen.widget.KEditText;

/**
 * Searches again on each change of the keyword.
 */
class PoiSearchTextWatcher implements TextWatcher {
	final UiInfoPoiSearch search;

	PoiSearchTextWatcher(UiInfoPoiSearch search) {
		this.search = search;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		KEditText.updateState(search, search.searchEdit);
		// An empty text is passed on too, and search then shows the hint view.
		search.search(s.toString());
	}
}
