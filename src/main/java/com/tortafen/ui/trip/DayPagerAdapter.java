/*
 * Pager adapter that asks UITripEachDayDetailInfo for one fragment per day and takes its page
 * count from the activity's dayCount field.
 */
package com.tortafen.ui.trip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class DayPagerAdapter extends FragmentPagerAdapter {

	final UITripEachDayDetailInfo activity;

	public DayPagerAdapter(UITripEachDayDetailInfo activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}	

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
		// so building the fragment is left to the activity.
		return activity.createDayFragment(position);
	}

	@Override
	public int getCount() {
		return activity.dayCount;
	}

}
