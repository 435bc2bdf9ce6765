/*
 * Supplies the two pages of the trip main pager; each page's fragment comes from
 * UiTripMain.getTabFragment.
 */
package com.tortafen.ui.trip;

import android.support.v4.app.Fragment;

public class TripPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	final UiTripMain pager;

	public TripPagerAdapter(UiTripMain layer, android.support.v4.app.FragmentManager manager) {
		
		super(manager);
		pager = layer;
	}

	@Override
	public Fragment getItem(int idx) {
		return pager.getTabFragment(idx);
	}

	@Override
	public int getCount() {
		// The count is fixed at 2, so getTabFragment must handle indexes 0 and 1.
		return 2;
	}

}
