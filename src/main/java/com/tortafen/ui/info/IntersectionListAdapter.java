/*
 * Reads its data live from the intersection screen: groupKeys gives the order and text of the
 * groups, and groupedResults maps each key to its PoiData list. Nothing is copied, so after
 * changing either one the screen has to notify the adapter. Every key in groupKeys also needs an
 * entry in groupedResults. Child rows show the result's name over its address, and all rows are
 * plain text views from obtainTextView.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortafen.model.PoiData;

/**
 * Intersection results grouped by address prefix: the groups are the screen's groupKeys, the
 * children its groupedResults, each shown as "road1 - road2" over its address.
 */
class IntersectionListAdapter extends BaseExpandableListAdapter {
	final Context context;
	final UIInfoIntersection intersection;
	final String road1;
	final String road2;

	IntersectionListAdapter(Context context, UIInfoIntersection intersection, String road1, String road2) {
		this.context = context;
		this.intersection = intersection;
		this.road1 = road1;
		this.road2 = road2;
	}

	@Override
	public int getGroupCount() {
		return intersection.groupKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return intersection.groupedResults.get(getGroup(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return intersection.groupKeys.get(groupPosition);
	}

	@Override
	public PoiData getChild(int groupPosition, int childPosition) {
		return intersection.groupedResults.get(getGroup(groupPosition)).get(childPosition);
	}

	/**
	 * Ids are just positions, and hasStableIds returns false, so the list does not expect an id to
	 * follow its item when the data changes.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = obtainTextView(convertView);
		view.setText(getGroup(groupPosition));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView view = obtainTextView(convertView);
		PoiData data = getChild(groupPosition, childPosition);
		view.setText(data.name + "\n" + data.address);
		return view;
	}

	/**
	 * Reuses convertView only when it is already a TextView. A new view gets 8 dp padding with
	 * four times that on the left, so at density 2.0 it is 16 px, with 64 px on the left.
	 */
	TextView obtainTextView(View convertView) {
		if (convertView instanceof TextView)
			return (TextView) convertView;
		TextView view = new TextView(context);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad * 4, pad, pad, pad);
		return view;
	}

	/**
	 * Every child row can be tapped.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
