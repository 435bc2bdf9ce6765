/*
 * Adds an avoidance for the selected road and then starts route planning in a task. On success
 * that task finishes the activity.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.model.navi.AvoidanceItem;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.NaviEngine;

import java.util.concurrent.Executors;

class RouteStartClickListener implements View.OnClickListener {

    final UIRouteListMapActivity activity;

    RouteStartClickListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A non-zero road id is avoided by its id; an id of zero falls back to the stored map
        // position.
        if (activity.roadId != 0) {
            AvoidanceManager.addAvoidance(activity, new AvoidanceItem(activity.roadId));
        } else {
            AvoidanceManager.addAvoidance(activity, new AvoidanceItem(activity.posX, activity.posY));
        }
        boolean isGuideOn = NaviEngine.isGuideModeOn();
        // The current guide-mode flag is passed as the task's parameter.
        new SimulateStartTask(this, activity).executeOnExecutor(Executors.newCachedThreadPool(), isGuideOn);
    }
}
