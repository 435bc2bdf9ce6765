/*
 * Opens UIInfoPOIInfo for the row at the tapped position in the screen's searchResults, using an
 * intent built by InfoIntents.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the place page of the tapped kind result.
 */
class KindItemClickListener implements AdapterView.OnItemClickListener {
	final UIInfoSearchKindResult owner;

	KindItemClickListener(UIInfoSearchKindResult owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null list, or a position at or past its end, returns without opening anything.
		if (owner.searchResults == null || position >= owner.searchResults.size())
			return;
		owner.startActivity(InfoIntents.createResultIntent(owner, UIInfoPOIInfo.class,
				owner.searchResults.get(position)));
	}
}
