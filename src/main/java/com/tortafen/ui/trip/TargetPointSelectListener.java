/*
 * Navigation callback that stores the chosen target point on the day detail activity and then
 * starts navigation there.
 */
package com.tortafen.ui.trip;

import com.tortafen.model.TargetPoint;

class TargetPointSelectListener implements TargetPointCallback {
    final UITripEachDayDetailInfo activity;

    TargetPointSelectListener(UITripEachDayDetailInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigate(TargetPoint tp) {
        // startNavigation takes no argument, so the point must be set on the activity before the
        // call.
        activity.targetPoint = tp;
        activity.startNavigation();
    }
}
