/*
 * Runs on the UI thread after a successful plan. If the engine was ready when the task was built,
 * it starts guidance in the current activity; otherwise it opens RouteActivity. Either way it
 * passes on the task's dialog-suppression flag.
 */
package com.tortafen.navi;

import android.content.Intent;

import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.navi.RouteActivity;

class RouteStartRunnable implements Runnable {

    final BaseRoutePlanTask owner;

    RouteStartRunnable(BaseRoutePlanTask owner){
        this.owner = owner;
    }

    @Override
    public void run() {

        boolean isPrintToConsole = owner.isDialogSuppressed();

        if(owner.routeEngineReady) {
            // The task's activity must be a BaseActivity here, or the cast throws
            // ClassCastException.
            BaseActivity baseActivity = (BaseActivity) owner.activity;
            RouteActivity.checkAndStartGuidance(baseActivity, isPrintToConsole, RouteActivity.currentRouteIndex, RouteActivity.dialogClickListener);
        } else {
            Intent intent = RouteActivity.createIntent(owner.activity, isPrintToConsole);
            owner.activity.startActivity(intent);
        }

    }
}
