/*
 * Looks up the tapped row in the screen's groupResults and starts UIInfoPOIInfo with that result,
 * using an intent built by InfoIntents.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the place page of the tapped row of a search group.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final UIInfoSearchByGroupId owner;

	GroupItemClickListener(UIInfoSearchByGroupId owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null list, or a position at or past its end, returns without opening anything, so get
		// is never called with a bad index.
		if (owner.groupResults == null || position >= owner.groupResults.size())
			return;
		owner.startActivity(InfoIntents.createResultIntent(owner, UIInfoPOIInfo.class,
				owner.groupResults.get(position)));
	}
}
