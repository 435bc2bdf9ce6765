/*
 * Watches the route list's scroll state: when scrolling stops, the activity schedules its scroll
 * reset.
 */
package com.tortafen.ui.navi;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final MapViewActivity activity;

    ListScrollListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == 0) {
            activity.scheduleScrollReset();
        } else if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer = null;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int j, int k) {
        // intentionally empty
    }
}
