package com.tortafen.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.model.PlanSummary;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

/**
 * Starts editing a plan: the ids (focus day, plan, days) name the plan; it becomes the plan being
 * edited, with its stored detail as the original, and its places open for editing.
 */
public class UITripCreate extends com.tortafen.ui.BaseActivity {

	String[] ids;

	public static Intent createIntent(Context context, String[] ids) {
		Intent intent = new Intent(context, UITripCreate.class);
		intent.putExtra("trip_create_ids", ids);
		return intent;
	}

	@Override
	protected void restoreState(Bundle state) {
		ids = state == null ? null : state.getStringArray("trip_create_ids");
	}

	@Override
	protected void onViewsReady() {
		String planId = ids != null && ids.length > 1 ? ids[1] : "";
		PlanSummary plan = TripDatabase.getPlan(this, planId);
		TripPreferences.setCurrentEditOrCreatePlanId(this, planId);
		TripPreferences.setCurrentEditOriginalRawPlanDetail(this, plan == null ? "" : plan.detailJson);
		TripPreferences.setCurrentSelectedPageIndex(this, 0);
		startActivity(new Intent(this, UITripAttractions.class));
		finish();
	}
}
