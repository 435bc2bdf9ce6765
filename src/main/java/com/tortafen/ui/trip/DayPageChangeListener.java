/*
 * Keeps the action bar's navigation selection in step with the day pager. When a page is swiped
 * into view, the navigation item at the same position is selected, and scroll callbacks are
 * ignored.
 */
package com.tortafen.ui.trip;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    final UITripEachDayDetailInfo activity;

    DayPageChangeListener(UITripEachDayDetailInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ActionBar actionBar = activity.getActionBar();
        // The page position and the navigation item index are used one-to-one.
        actionBar.setSelectedNavigationItem(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
