/*
 * Reads the plan id, day count and starting day from the extras that createIntent writes. It keeps
 * a ViewPager of day pages in step with one action bar tab per day: DayPagerAdapter builds each
 * page through createDayFragment, while DayPageChangeListener and MapTabListener link the pager
 * and the tabs. Each day page gets a TargetPointSelectListener bound to this screen, and
 * buildTargetPoint returns targetPoint to UIInfoBase.
 */
package com.tortafen.ui.trip;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.ui.info.UIInfoBase;

/**
 * The days of a trip plan (also named UITripMap), one page (TripDetailInfoFragment) per day under
 * action bar tabs (MapTabListener), opened on the chosen day. A place picked on a day page is
 * navigated to.
 */
public class UITripEachDayDetailInfo extends UIInfoBase {

	String planId;
	int dayCount;
	int dayIndex;
	/**
	 * Null until something assigns it; buildTargetPoint returns it as it is.
	 */
	TargetPoint targetPoint;
	ViewPager viewPager;

	public static Intent createIntent(Context context, String planId, int dayCount, int dayIndex) {
		Intent intent = new Intent(context, UITripEachDayDetailInfo.class);
		intent.putExtra("trip_plan_id", planId);
		intent.putExtra("trip_day_count", dayCount);
		intent.putExtra("trip_day", dayIndex);
		return intent;
	}

	@Override
	public void restoreState(Bundle state) {
		// With no state, planId stays null and dayCount stays 0, so no day tabs are added.
		if (state != null) {
			planId = state.getString("trip_plan_id");
			dayCount = state.getInt("trip_day_count");
			dayIndex = state.getInt("trip_day");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.trip_day_detail;
	}

	@Override
	public void findViews() {
		super.findViews();
		viewPager = (ViewPager) findViewById(R.id.trip_day_pager);
	}

	@Override
	public void setListeners() {
		viewPager.setAdapter(new DayPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new DayPageChangeListener(this));
	}

	@Override
	protected void onViewsReady() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			// Tabs are added unselected; the selection is made once, below.
			for (int i = 0; i < dayCount; i++)
				actionBar.addTab(actionBar.newTab().setText(getString(R.string.trip_which_day, i + 1))
						.setTabListener(new MapTabListener(this)), false);
			// A tab is selected only for a valid day. For example, dayIndex 3 with dayCount 3
			// selects no tab.
			if (dayIndex >= 0 && dayIndex < dayCount)
				actionBar.setSelectedNavigationItem(dayIndex);
		}
		viewPager.setCurrentItem(dayIndex);
	}

	/** The page of one day of the plan. */
	Fragment createDayFragment(int position) {
		// Each page gets its own listener bound to this screen.
		TripDetailInfoFragment fragment = new TripDetailInfoFragment(new TargetPointSelectListener(this));
		Bundle args = new Bundle();
		args.putString("trip_plan_id", planId);
		// The position is 0-based, so day 1 is position 0.
		args.putInt("trip_day", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected TargetPoint buildTargetPoint() {
		return targetPoint;
	}

	/** Routes to targetPoint, the place picked on a day page. */
	void startNavigation() {
		onGotoClick();
	}

	/** The day whose page is shown. */
	void selectDay(int day) {
		// Only records the index; neither the tabs nor the pager are moved here.
		dayIndex = day;
	}
}
