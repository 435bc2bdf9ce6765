/*
 * Hands a tapped row of the keyword search list to UiInfoPoiSearch.openResult by its position.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the page of the tapped search result.
 */
class PoiSearchItemClickListener implements AdapterView.OnItemClickListener {
	final UiInfoPoiSearch search;

	PoiSearchItemClickListener(UiInfoPoiSearch search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no results yet, or a position past the result list, the get in openResult would
		// fail.
		if (search.searchResults == null || position >= search.searchResults.size())
			return;
		search.openResult(position);
	}
}
