/*
 * Keeps a two-page ViewPager and two action bar tabs on the same index. Selecting a tab moves the
 * pager, and TabPageChangeListener reports pager moves through onPageChanging and onPageChanged.
 * The starting index comes from TripPreferences' selected page index, unless the
 * trip_main_page_index extra overrides it, and onPageChanged writes the shown page back there.
 */
package com.tortafen.ui.trip;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.TripPreferences;

/**
 * The trips screen (also named TripTabActivity / TripTabHost): two pages in a pager under action
 * bar tabs, the suggested trips (page 0) and the member's trips (page 1). The extra
 * trip_main_page_index picks the page, else the one last shown.
 */
public class UiTripMain extends BaseActivity implements ActionBar.TabListener {

	ViewPager viewPager;
	/**
	 * Holds 0 or 1. It shares its stored index with UITripAttractions' day tab, and UITripCreate
	 * resets that index to 0.
	 */
	int pageIndex;

	public static Intent createIntent(Context context, int pageIndex) {
		Intent intent = new Intent(context, UiTripMain.class);
		intent.putExtra("trip_main_page_index", pageIndex);
		return intent;
	}

	@Override
	protected void restoreState(Bundle state) {
		pageIndex = TripPreferences.getCurrentSelectedPageIndex(this);
		// The extra wins; the stored value only serves as its default.
		if (state != null)
			pageIndex = state.getInt("trip_main_page_index", pageIndex);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trip_main;
	}

	@Override
	protected void findViews() {
		super.findViews();
		viewPager = (ViewPager) findViewById(R.id.trip_pager);
	}

	@Override
	protected void setListeners() {
		viewPager.setAdapter(new TripPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	protected void onViewsReady() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			// Both tabs are added unselected; the single setSelectedNavigationItem below picks the
			// starting tab, and its onTabSelected moves the pager.
			actionBar.addTab(actionBar.newTab().setText(R.string.trip_tab_suggest).setTabListener(this), false);
			actionBar.addTab(actionBar.newTab().setText(R.string.trip_tab_mine).setTabListener(this), false);
			actionBar.setSelectedNavigationItem(pageIndex);
		}
		viewPager.setCurrentItem(pageIndex);
	}

	/** The fragment of a page: the suggested trips, or the member's trips. */
	Fragment getTabFragment(int idx) {
		// Any index other than 0 gives the member's trips, and a new fragment is made on every
		// call.
		return idx == 0 ? new SuggestTripFragment() : new MyTripFragment();
	}

	void onPageChanging(int idx) {
		// Only kept in memory; nothing is stored until onPageChanged runs.
		pageIndex = idx;
	}

	/** The page shown is the one the screen opens on next time. */
	void onPageChanged(int idx) {
		TripPreferences.setCurrentSelectedPageIndex(this, idx);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The null check covers a selection made while viewPager is not yet set.
		if (viewPager != null)
			viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Unselecting or reselecting a tab needs no action, because the pager follows selections only.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
