/*
 * Builds everything from the extras in restoreState: the plan summary and its places grouped by
 * day, each with an empty fallback so later steps never get null for them. The header inflated in
 * findViews holds the plan name and the buttons. previewStatus decides which of add and edit is
 * visible, and whether the action bar gets the delete item. Adding and deleting use
 * CopyPlanCallback and DeletePlanCallback, which are prepared when the screen is constructed.
 */
package com.tortafen.ui.trip;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.PoiInfo;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.SyncCallback2;
import com.tortafen.utility.TripDatabase;

import java.util.ArrayList;

/**
 * One trip plan: its name over the list of its days (the header is row 0, so row 1 is day 1);
 * a day opens its detail. A suggested plan (status 1) can be added to the member's trips; the
 * member's own plan (status 2) can be edited or deleted.
 */
public class UITripPreview extends BaseActivity {

	String planId;
	/**
	 * A value of 1 shows add and hides edit; any other value shows edit and the delete item.
	 */
	int previewStatus;
	/** The plan whose days the day screens show. */
	String focusDayId;
	PlanSummary planData;
	ArrayList<ArrayList<PoiInfo>> dayPois;
	TextView planNameText;
	ProgressDialog progressDialog;
	/**
	 * Created along with the activity object, each bound to this screen.
	 */
	SyncCallback2 addPlanHandler = new CopyPlanCallback(this);
	SyncCallback2 removePlanHandler = new DeletePlanCallback(this);

	public static Intent createIntent(Context context, String planId, int status) {
		Intent intent = new Intent(context, UITripPreview.class);
		intent.putExtra("trip_plan_id", planId);
		intent.putExtra("trip_preview_status", status);
		return intent;
	}

	@Override
	protected void restoreState(Bundle state) {
		if (state != null) {
			// A missing status defaults to 1, so the add button shows.
			planId = state.getString("trip_plan_id", "");
			previewStatus = state.getInt("trip_preview_status", 1);
		}
		// A null state leaves planId null; it is turned into an empty string so the lookups below
		// get a string.
		if (planId == null)
			planId = "";
		focusDayId = planId;
		planData = TripDatabase.getPlan(this, planId);
		// With no stored plan, an empty summary is used so its name can still be read.
		if (planData == null)
			planData = new PlanSummary();
		dayPois = PlanSyncUtils.getSortedPlanGroups(this, planId);
		// With no groups, an empty list is used, so the adapter and the click listener both get a
		// list.
		if (dayPois == null)
			dayPois = new ArrayList<ArrayList<PoiInfo>>();
		gaCategory = getString(R.string.ga_category_suggest_trip);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trip_preview;
	}

	@Override
	protected void findViews() {
		super.findViews();
		headerView = View.inflate(this, R.layout.trip_preview_header, null);
		planNameText = (TextView) headerView.findViewById(R.id.trip_plan_name);
		// The header is added here, before onViewsReady sets the adapter.
		listView.addHeaderView(headerView);
	}

	@Override
	protected void setListeners() {
		Button add = (Button) headerView.findViewById(R.id.btn_trip_add);
		Button edit = (Button) headerView.findViewById(R.id.btn_trip_edit);
		add.setVisibility(previewStatus == 1 ? View.VISIBLE : View.GONE);
		edit.setVisibility(previewStatus == 1 ? View.GONE : View.VISIBLE);
		add.setOnClickListener(new AddTripClickListener(this));
		edit.setOnClickListener(new EditTripClickListener(this));
		headerView.findViewById(R.id.trip_pic).setOnClickListener(new TripPicClickListener(this));
		headerView.findViewById(R.id.user_pic).setOnClickListener(new UserPicClickListener(this));
		// The click listener shares the same dayPois list that the adapter shows.
		listView.setOnItemClickListener(new ScheduleItemClickListener(this, dayPois));
	}

	@Override
	protected void onViewsReady() {
		planNameText.setText(planData.name);
		listView.setAdapter(new TripDayAdapter(this, dayPois));
		// Only a plan whose status is not 1 gets this action bar mode, whose item
		// onOptionsItemSelected answers with the delete prompt.
		if (previewStatus != 1)
			setActionBarMode(268435456);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the same value passed to setActionBarMode in onViewsReady; the dialog's message
		// names the plan.
		if (item.getItemId() == 268435456) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.trip_remove_data, planData.name))
					.setPositiveButton(R.string.dilog_btn_confirm, new DeletePlanClickListener2(this))
					.setNegativeButton(R.string.dilog_btn_cancel, new CancelClickListener(this))
					.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The plan is now one of the member's trips: the member's trips page shows it. */
	void onPlanCopied() {
		// Page index 1 is the member's trips page of UiTripMain; finish drops this preview from
		// the back stack.
		startActivity(UiTripMain.createIntent(this, 1));
		finish();
	}
}
