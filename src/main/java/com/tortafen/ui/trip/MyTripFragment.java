/*
 * Lists the plans that TripDatabase returns, by name, and keeps them in plans so a tapped row can
 * be mapped back to its plan id. Each resume reloads the list from the database. For a member with
 * a network connection, PlanTaskLauncher.fetchPlanList then runs with MyTripLoadCallback, which
 * calls showPlans again when it is done.
 */
package com.tortafen.ui.trip;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.TripDatabase;

import java.util.ArrayList;

/**
 * The member's trips page of UiTripMain: the plans kept on the device (the member's and those made
 * here and not uploaded yet), by name; one opens its preview, the button under them makes a new
 * one. For a connected member the plan list is fetched first and the plans it marks for
 * redownload get their details (MyTripLoadCallback).
 */
public class MyTripFragment extends ListFragment implements View.OnClickListener {
	/**
	 * Refilled by every call to showPlans; row positions index into this list.
	 */
	ArrayList<PlanSummary> plans;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Button create = new Button(getActivity());
		create.setText(R.string.trip_create);
		create.setOnClickListener(this);
		// The footer is added before any adapter is set, because showPlans first runs in onResume.
		// Since it sits below the rows, positions 0 to n-1 still match plans.
		getListView().addFooterView(create);
	}

	@Override
	public void onResume() {
		super.onResume();
		showPlans();
		if (MemberHelper.isMember(getActivity()) && AppUtils.isNetworkConnected(getActivity()))
			PlanTaskLauncher.fetchPlanList(getActivity().getApplicationContext(), new MyTripLoadCallback(this));
	}

	void showPlans() {
		plans = TripDatabase.getPlansWithTempPrefix(getActivity());
		ArrayList<String> names = new ArrayList<String>();
		for (PlanSummary plan : plans)
			names.add(plan.name);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Status 2 opens the preview as the member's own plan, showing edit and delete instead of
		// add.
		startActivity(UITripPreview.createIntent(getActivity(), plans.get(position).planId, 2));
	}

	/** The new-trip button. */
	@Override
	public void onClick(View v) {
		// Null ids open UITripCreate's new-plan form rather than editing an existing plan.
		startActivity(UITripCreate.createIntent(getActivity(), null));
	}
}
