/*
 * Keeps a list of AbsListViews and the adapter they share: setAdapter pushes a new adapter to all
 * of them, and setPosition selects the same index in each.
 */
package com.tortafen.ui.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Drives several list views (e.g. a vertical and a horizontal one) as one list: they share one
 * adapter and one position. A view the layout lacks (null) is left out.
 */
public class WidgetListManager {

	final ArrayList<AbsListView> views = new ArrayList<AbsListView>();
	ListAdapter adapter;

	public void addView(View view) {
		// Anything that is not an AbsListView, null included, fails instanceof and is ignored.
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			views.add(list);
			// A view added after setAdapter still gets the shared adapter, so addView and
			// setAdapter may be called in either order.
			if (adapter != null)
				list.setAdapter(adapter);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		for (AbsListView list : views)
			list.setAdapter(adapter);
	}

	/** The adapter all the list views show. */
	public ListAdapter getCurrentAdapter() {
		return adapter;
	}

	public void setPosition(int index) {
		for (AbsListView list : views)
			list.setSelection(index);
	}
}
