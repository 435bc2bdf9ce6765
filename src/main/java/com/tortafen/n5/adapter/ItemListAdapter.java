/*
 * Backs a list with one of two data sources, chosen once by the constructor's view mode. Mode 4
 * shows ItemDetail groups and every other mode shows PoiItem contents. Callers fill the matching
 * source through its setter. getView then binds each row through the shared ContactListAdapter or
 * PoiListAdapter helpers and draws the row at highlightedPosition with a highlight text color.
 */
package com.tortafen.n5.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortafen.hami.std.R;
import com.tortafen.model.ItemDetail;
import com.tortafen.model.PoiItem;
import com.tortafen.utility.adapter.ContactListAdapter;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
	
	Context context;
	int viewMode = -1;
	ArrayList<PoiItem> contents;
	ArrayList<ItemDetail> groups;
	/**
	 * Starts at 0, so the first content row is drawn highlighted until setHighlightedPosition is
	 * called.
	 */
	int highlightedPosition = 0;
	
	public ItemListAdapter(Context context, int viewMode) {
		
		this.context = context;
		this.viewMode = viewMode;
	}

	public void setContents(ArrayList<PoiItem> contents) {
		this.contents = contents;		
	}

	
	public void setGroups(ArrayList<ItemDetail> groups) {		
		this.groups = groups;
	}
	
	@Override
	public int getCount() {

		int size = 0;
		// view mode 4 lists groups, every other mode lists contents
		if (viewMode == 4) {
			if (groups != null)
					size = groups.size();
		} else {
			if (contents != null)
				size = contents.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		
		Object item = null;
		// A null source or an out-of-range position only prints a stack trace, and getItem returns
		// null.
		try {
			if (viewMode == 4) {
				item = groups.get(position);
			} else {
				item = contents.get(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	@Override
	public long getItemId(int potion) {		
		return 0;
	}


	@Override
	public View getView(int position, View row, ViewGroup parent) {
		View view = null;
		if (viewMode == 4) {
			// The group is marked ready before it is bound, so every group row that is drawn has
			// had markReady called.
			groups.get(position).markReady();
			view = ContactListAdapter.bindContactView(context, groups.get(position), row, position);
		} else {
			PoiItem item = contents.get(position);
			int highlightColor = 0x0;
			boolean longTouch = false;
			if (position == highlightedPosition) {
				highlightColor = context.getResources().getColor(R.color.listItem_highlight_text_color);
				longTouch = true;
			}
			if (longTouch) {
				view = buildHighlightedView(position, row, parent, item, highlightColor);
			} else {
				view = buildView(position, row, parent, item);
			}
		}
		
		return view;
	}

	View buildView(int position, View row, ViewGroup parent, PoiItem item) {
		
		// Both builders clear the item's selected flag and call confirm before binding, so that
		// state is reset each time the row is redrawn.
		item.setSelected(false);
		item.confirm();
		View view = PoiListAdapter.bindPoiView(context, position, row, item, "");
		return view;
	}

	View buildHighlightedView(int position, View row, ViewGroup parent, PoiItem item, int highlightColor) {

		item.setSelected(false);
		item.confirm();
		View view = PoiListAdapter.bindPoiView(context, position, row, item, "", highlightColor);
		return view;
	}

	/**
	 * notifyDataSetChanged rebinds the visible rows, so the old highlighted row is redrawn plain
	 * and the new one gets the highlight.
	 */
	public void setHighlightedPosition(int position) {

		this.highlightedPosition = position;
		notifyDataSetChanged();
	}

	public String getItemTitle(int position) {
		
		// Unlike getItem this has no guard, so a null source or a bad position throws.
		return viewMode == 4 ? groups.get(position).getName() : contents.get(position).getName();
	}
}
