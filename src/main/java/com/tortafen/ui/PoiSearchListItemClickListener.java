/*
 * Maps a tapped row's position to the list's search result at the same index.
 */
package com.tortafen.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tortafen.ui.info.UiInfoPoiSearch;

/**
 * Opens the page of the tapped result of UiInfoPoiSearchList.
 */
class PoiSearchListItemClickListener implements AdapterView.OnItemClickListener {
	final UiInfoPoiSearchList list;

	PoiSearchListItemClickListener(UiInfoPoiSearchList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the end of the results are ignored, so get is never called out of range.
		if (position < list.searchResults.size())
			UiInfoPoiSearch.openSearchResult(list, list.searchResults.get(position));
	}
}
