/*
 * Receives the end of the plan-list fetch and may chain one plan-details fetch with itself as the
 * callback, so onFinish can run twice for one load.
 */
package com.tortafen.ui.trip;

import android.content.Context;

import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.SyncCallback2;
import com.tortafen.utility.TripPreferences;

/**
 * Loads the member's trips: after the plan list, the details of the plans in the member's
 * redownload list; then the page shows them. On an error the page shows what is stored.
 */
class MyTripLoadCallback extends SyncCallback2 {
	final MyTripFragment fragment;
	/**
	 * Set once the details fetch has started, so the second onFinish sees it as true and doesn't
	 * fetch again.
	 */
	boolean listFetched;

	MyTripLoadCallback(MyTripFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		// The fragment may have been detached while the fetch ran; in that case there is nothing
		// to update.
		if (fragment.getActivity() == null)
			return;
		Context context = fragment.getActivity().getApplicationContext();
		String[] ids = PlanSyncUtils.getRedownloadPlanIds(context, 0);
		// An empty first id counts as no redownload list; the page is then just refreshed.
		if (!listFetched && ids.length > 0 && !ids[0].isEmpty()) {
			listFetched = true;
			PlanTaskLauncher.fetchPlanDetails(context, ids, this);
			return;
		}
		// The redownload list is cleared only after its details have been fetched.
		if (listFetched)
			TripPreferences.setMemberRedownloadPlanId(context, "");
		fragment.showPlans();
	}

	@Override
	public void onError() {
		if (fragment.getActivity() != null)
			fragment.showPlans();
	}
}
