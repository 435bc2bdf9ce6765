package com.tortafen.ui.trip;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.an;

/**
 * Builds one fragment per day. The page count is the activity's dayCount.
 */
public class DayPagerAdapter extends an {

	final UITripEachDayDetailInfo activity;

	public DayPagerAdapter(UITripEachDayDetailInfo activity, ab fm) {
		super(fm);
		this.activity = activity;
	}	

	@Override
	public Fragment a(int position) {
		return activity.createDayFragment(position);
	}

	@Override
	public int b() {
		return activity.dayCount;
	}

}
