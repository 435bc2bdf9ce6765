/*
 * Each click flips the activity's routeListMode flag before checking it, so a click starting from
 * false passes 0 to setRouteListVisibility and the next click passes 8, and successive clicks
 * alternate.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * onClick listener to toggle list view visibility.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    final MapViewActivity activity;

    ToggleVisibilityListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.routeListMode = !activity.routeListMode;
        if (activity.routeListMode) {
            activity.setRouteListVisibility(0);
        } else {
            activity.setRouteListVisibility(8);
        }
    }
}
