/*
 * Handles the exit dialog of a route-start task by returning to a screen chosen from the page that
 * opened route planning.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.utility.CallingActivityUtil;

class SimulateExitDialogListener implements DialogInterface.OnClickListener {

    final SimulateStartTask task;

    SimulateExitDialogListener(SimulateStartTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Example: when that page is RouteListActivity, MapViewActivity opens with clear-top only.
        // Otherwise the earlier page itself reopens with clear-top and single-top.
        boolean isRouteList = CallingActivityUtil.isSameActivity(task.parent.activity.pageBeforeRoutePlan, RouteListActivity.class);
        boolean isMapView = isRouteList ? false : true;
        Class<?> targetClass = resolveTargetClass(isRouteList);
        Intent i = new Intent(task.parent.activity, targetClass);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isMapView) {
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        task.parent.activity.startActivity(i);
    }

    Class<?> resolveTargetClass(boolean isRouteList) {
        return isRouteList ? MapViewActivity.class : task.parent.activity.pageBeforeRoutePlan;
    }
}
