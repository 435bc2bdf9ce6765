/*
 * Handles a tap on an intersection row of the expandable result list in UIInfoIntersection: the
 * row's PoiData goes to openAddressInfo with the crossroad icon.
 */
package com.tortafen.ui.info;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiData;

/**
 * A tapped intersection opens its address page.
 */
class ResultChildClickListener implements ExpandableListView.OnChildClickListener {
	final UIInfoIntersection intersection;

	ResultChildClickListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The adapter's child must be a PoiData; any other type would throw ClassCastException.
		PoiData data = (PoiData) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		intersection.openAddressInfo(data, BitmapFactory.decodeResource(intersection.getResources(), R.drawable.icon_search_cross));
		// Returning true marks the click as handled, so the list does nothing more with it.
		return true;
	}
}
