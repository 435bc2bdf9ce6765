/*
 * Keeps the plan being edited in two forms: the pages' lists in pagePoiLists, and the stored plan
 * in TripDatabase, whose detail JSON is mirrored into TripPreferences as the draft.
 * loadAttractions builds pagePoiLists and the day tabs from the draft. AttractionsRefreshListener
 * leads to refreshAttractions, which renumbers every place and writes them back to both the stored
 * plan and the draft. Saving runs that same write-back before any upload, and then
 * onUploadFinished opens the preview. planId and the starting tab come from TripPreferences, as
 * UITripCreate.startEditing sets them.
 */
package com.tortafen.ui.trip;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.UploadPlanData;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.PlanConverter;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

import java.util.ArrayList;

/**
 * Edits the places of the plan being edited (TripPreferences' current plan), one tab per day;
 * a place can be added (search), removed or moved, and each change is kept in the plan. Save
 * uploads a member's plan (when connected) and then shows the plan; back asks before leaving.
 */
public class UITripAttractions extends BaseActivity implements TabHost.TabContentFactory {

	String planId;
	TabHost tabHost;
	/**
	 * Read from the same stored index that UiTripMain keeps its page in; UITripCreate.startEditing
	 * resets it to 0.
	 */
	int currentPageIndex;
	int pendingRequestCode;
	/**
	 * One list per day page, with index 0 for day 1. Each tab's content is handed its day's list
	 * object itself, not a copy.
	 */
	ArrayList<ArrayList<UploadPlanData>> pagePoiLists;
	ProgressDialog progressDialog;

	@Override
	protected void restoreState(Bundle state) {
		planId = TripPreferences.getCurrentEditOrCreatePlanId(this);
		currentPageIndex = TripPreferences.getCurrentSelectedPageIndex(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trip_attractions;
	}

	@Override
	protected void findViews() {
		super.findViews();
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
	}

	@Override
	protected void setListeners() {
		findViewById(R.id.btn_add_scene).setOnClickListener(new AddSceneClickListener(this));
	}

	@Override
	protected void onViewsReady() {
		loadAttractions();
	}

	/**
	 * Shows the places of the plan being edited (TripPreferences' draft, which "Add a place" adds
	 * to) by day, one page per day of the plan, on the page last used.
	 */
	void loadAttractions() {
		TravelPlan draft = PlanConverter.parseTravelPlan(TripPreferences.getCurrentEditOriginalRawPlanDetail(this));
		pagePoiLists = PlanConverter.toUploadPlanData(draft.groupPoisByDay());
		// Pads with empty pages so there is one page per plan day, and at least one page. For
		// example, with days 3 and a single group, two empty pages are added, making 3.
		while (pagePoiLists.size() < Math.max(draft.days, 1))
			pagePoiLists.add(new ArrayList<UploadPlanData>());
		tabHost.clearAllTabs();
		// Tabs are tagged with their page index, which createTabContent parses back.
		for (int i = 0; i < pagePoiLists.size(); i++)
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i))
					.setIndicator(getString(R.string.trip_which_day, i + 1)).setContent(this));
		// Clamps the saved index into range: with 3 pages, 5 becomes 2 and -1 becomes 0.
		tabHost.setCurrentTab(Math.min(Math.max(currentPageIndex, 0), pagePoiLists.size() - 1));
	}

	@Override
	public View createTabContent(String tag) {
		int day = Integer.parseInt(tag);
		// Each tab gets its own refresh listener bound to this screen.
		return new TripTabContent(this, pagePoiLists.get(day), new AttractionsRefreshListener(this)).root;
	}

	/**
	 * A place was removed or moved: the plan (stored and draft) keeps the places as the pages show
	 * them, numbered by page and position.
	 */
	void refreshAttractions() {
		ArrayList<UploadPlanData> all = new ArrayList<UploadPlanData>();
		// The order in the pages becomes the new order. For example, the second place on the first
		// page gets day 1, sequence 2.
		for (int d = 0; d < pagePoiLists.size(); d++)
			for (int s = 0; s < pagePoiLists.get(d).size(); s++) {
				UploadPlanData poi = pagePoiLists.get(d).get(s);
				poi.day = d + 1;
				poi.sequence = s + 1;
				all.add(poi);
			}
		PlanSyncUtils.updatePlanPois(this, planId, all);
		// Reloads the stored detail into the draft, so a later loadAttractions shows what was just
		// saved.
		TripPreferences.setCurrentEditOriginalRawPlanDetail(this, TripDatabase.getPlan(this, planId).detailJson);
	}

	public void Btn_OnSaveClick(View v) {
		// Writes the current pages back first, so both the upload and the preview use them.
		refreshAttractions();
		// Without membership or a network, saving is local only and the preview opens at once.
		if (MemberHelper.isMember(this) && AppUtils.isNetworkConnected(this))
			PlanTaskLauncher.uploadPlans(getApplicationContext(), new UploadPlanCallback(this), new String[] { planId }, null);
		else
			onUploadFinished();
	}

	/** After saving, the plan is shown. */
	void onUploadFinished() {
		// An uploaded new plan has the server's id now.
		PlanSummary uploaded = TripDatabase.getPlanByReplacedId(this, planId);
		// When no plan has replaced planId, the id is kept as it is.
		if (uploaded != null)
			planId = uploaded.planId;
		// Status 2 makes the preview treat the plan as the member's own; finish removes the editor
		// from the back stack.
		startActivity(UITripPreview.createIntent(this, planId, 2));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly: the key is consumed, and the dialog decides through
		// ContinuePlanClickListener or DismissDialogListener.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		new AlertDialog.Builder(this)
				.setMessage(R.string.trip_leave_edit)
				.setPositiveButton(R.string.dilog_btn_confirm, new ContinuePlanClickListener(this))
				.setNegativeButton(R.string.dilog_btn_cancel, new DismissDialogListener(this))
				.show();
		return true;
	}
}
