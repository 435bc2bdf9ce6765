/*
 * Action bar tab listener for the day detail screen. Selecting a tab moves the view pager to the
 * same position and tells the activity to select that day, while unselect and reselect events are
 * ignored.
 */
package com.tortafen.ui.trip;

import android.app.ActionBar;
import android.app.FragmentTransaction;

class MapTabListener implements ActionBar.TabListener {
    final UITripEachDayDetailInfo map;

    MapTabListener(UITripEachDayDetailInfo map) {
        this.map = map;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        map.viewPager.setCurrentItem(tab.getPosition());
        map.selectDay(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
