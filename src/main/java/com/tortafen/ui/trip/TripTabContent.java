/*
 * Builds the view for one tab: a layout holding a ViewSwitcher and a drag-sort list of upload
 * plans. An UploadPlanAdapter fills the list and gets a TabContentSwitchCallback that flips the
 * switcher. Dropping a dragged row reorders the adapter's plans through PlanDropListener.
 */
package com.tortafen.ui.trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.tortafen.api.widget.dslv.DragSortListView;
import com.tortafen.api.widget.dslv.DropListener;
import com.tortafen.hami.std.R;
import com.tortafen.model.UploadPlanData;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;

class TripTabContent {

	ViewSwitcher switcher;

	DragSortListView listView;
	OnPlanChangedListener callback;
	UploadPlanAdapter adapter;

	Context context;
	View root;

	/**
	 * PlanDropListener reads adapter only when a drop happens, so creating it before the adapter
	 * exists is fine.
	 */
	DropListener dropListener = new PlanDropListener(this);
	
	public TripTabContent(Context context,
			ArrayList<UploadPlanData> data,
			OnPlanChangedListener callback) {

		this.context = context;
		this.callback = callback;
		
		// The views must exist before the adapter and drop listener are bound to them.
		initViews();
		setupAdapter(data);
		bindDropListener();
	}

	void initViews() {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		root = inflater.inflate(R.layout.trip_attraction_tab_item,
				null);

		switcher = (ViewSwitcher) root
				.findViewById(R.id.viewSwitcher);
		listView = (DragSortListView) root
				.findViewById(R.id.listView);
	}

	private void setupAdapter(ArrayList<UploadPlanData> data) {

		// data must not be null, since size() is read here before any check.
		DebugLog.log("TabContent", "data.size():" + data.size());

		adapter = new UploadPlanAdapter(context, data,
				new TabContentSwitchCallback(this), callback
				);

		listView.setAdapter(adapter);
		
		if (data != null) {
			// Starts on child 1; TabContentSwitchCallback later switches between children 0 and 1.
			switcher.setDisplayedChild(1);
		}
	}

	void bindDropListener() {
		listView.setDropListener(dropListener);
	}
}
