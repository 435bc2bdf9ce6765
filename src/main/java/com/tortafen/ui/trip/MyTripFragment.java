package com.tortafen.ui.trip;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tortafen.model.PlanSummary;
import com.tortafen.utility.TripDatabase;

import java.util.ArrayList;

/** The member's trips page of UiTripMain: the plans kept on the device, by name; one opens its preview. */
public class MyTripFragment extends ListFragment {
	ArrayList<PlanSummary> plans;

	@Override
	public void onResume() {
		super.onResume();
		plans = TripDatabase.getMemberPlans(getActivity());
		ArrayList<String> names = new ArrayList<String>();
		for (PlanSummary plan : plans)
			names.add(plan.name);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(UITripPreview.createIntent(getActivity(), plans.get(position).planId, 2));
	}
}
