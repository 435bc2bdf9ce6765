/*
 * Has two modes, chosen by the trip_create_ids array. With ids, it shows no form and goes straight
 * to startEditing. Without ids, it shows the trip_create form and waits for the create button.
 * Both modes end in startEditing, which makes the plan the one being edited in TripPreferences,
 * opens UITripAttractions and finishes.
 */
package com.tortafen.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.TravelPlan;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

import java.util.ArrayList;

/**
 * Creates a plan or starts editing one. With ids (focus day, plan, days) the named plan becomes
 * the plan being edited, with its stored detail as the original. Without ids a new plan is made
 * from the name and number of days entered: it is kept on the device under a temporary id
 * (temp_crate_plan_id...) until it is uploaded. Either way its places then open for editing.
 */
public class UITripCreate extends com.tortafen.ui.BaseActivity {

	String[] ids;
	EditText nameEdit;
	EditText daysEdit;

	public static Intent createIntent(Context context, String[] ids) {
		Intent intent = new Intent(context, UITripCreate.class);
		intent.putExtra("trip_create_ids", ids);
		return intent;
	}

	@Override
	protected void restoreState(Bundle state) {
		// A null state means no ids, so the new-plan form is used.
		ids = state == null ? null : state.getStringArray("trip_create_ids");
	}

	@Override
	protected int getLayoutId() {
		return ids == null ? R.layout.trip_create : 0;
	}

	@Override
	protected void findViews() {
		super.findViews();
		nameEdit = (EditText) findViewById(R.id.trip_name);
		daysEdit = (EditText) findViewById(R.id.trip_days);
	}

	@Override
	protected void onViewsReady() {
		// The plan id is the second entry; an array shorter than two gives an empty id.
		if (ids != null)
			startEditing(ids.length > 1 ? ids[1] : "");
	}

	/** Makes the new plan from the name and days entered and opens it for editing. */
	public void Btn_OnCreateClick(View v) {
		// Bad or small input falls back to a minimum of 1: empty or non-numeric text gives 1, 0 or
		// -3 are raised to 1, and "4" stays 4.
		int days = 1;
		try {
			days = Math.max(1, Integer.parseInt(daysEdit.getText().toString().trim()));
		} catch (NumberFormatException e) {
		}
		PlanSummary plan = new PlanSummary();
		// The millisecond time tells apart plans created at different moments.
		plan.planId = "temp_crate_plan_id" + System.currentTimeMillis();
		// Plans not uploaded yet are found by their owner's temporary prefix.
		plan.tagString = plan.planId;
		plan.name = nameEdit.getText().toString().trim();
		plan.planDays = days;
		TravelPlan detail = new TravelPlan();
		detail.planId = plan.planId;
		detail.name = plan.name;
		detail.days = days;
		detail.username = MemberHelper.getMemberName(this);
		// The summary row carries the full detail JSON, which startEditing copies into
		// TripPreferences as the draft.
		plan.detailJson = detail.toJsonString();
		ArrayList<PlanSummary> plans = new ArrayList<PlanSummary>();
		plans.add(plan);
		// Saved before startEditing, because startEditing reads the plan back from TripDatabase by
		// its id.
		TripDatabase.savePlans(this, plans);
		startEditing(plan.planId);
	}

	void startEditing(String planId) {
		PlanSummary plan = TripDatabase.getPlan(this, planId);
		TripPreferences.setCurrentEditOrCreatePlanId(this, planId);
		// When no plan is stored under the id, the draft is an empty string.
		TripPreferences.setCurrentEditOriginalRawPlanDetail(this, plan == null ? "" : plan.detailJson);
		// Every edit starts on the first day tab.
		TripPreferences.setCurrentSelectedPageIndex(this, 0);
		startActivity(new Intent(this, UITripAttractions.class));
		// Finishing keeps this screen out of the back stack behind the editor.
		finish();
	}
}
