/*
 * Extends SettingTask so that a failed route plan, after the base failure handling runs, also sets
 * display state 103 on the owning map activity.
 */
package com.tortafen.ui.navi;

import android.app.Activity;

import com.tortafen.navi.RoutePlanResult;
import com.tortafen.navi.SettingTask;

class ActivityNaviListener extends SettingTask {

    final MapViewActivity activity;

    /**
     * The map activity gets the display change, while the plain Activity is what SettingTask
     * receives.
     */
    ActivityNaviListener(MapViewActivity a, Activity activity) {
        super(activity);
        this.activity = a;
    }

    @Override
    public void onRouteFailed(RoutePlanResult s) {
        super.onRouteFailed(s);
        activity.setDisplayState(103);
    }
}
