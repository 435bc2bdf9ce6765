/*
 * Links the main trip pager to the action bar. On each page selection it calls onPageChanging,
 * moves the navigation selection and then calls onPageChanged, in that order and all with the same
 * index. Scroll callbacks do nothing.
 */
package com.tortafen.ui.trip;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final UiTripMain activity;

    TabPageChangeListener(UiTripMain activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        activity.onPageChanging(i);
        ActionBar actionBar = activity.getActionBar();
        actionBar.setSelectedNavigationItem(i);
        activity.onPageChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
