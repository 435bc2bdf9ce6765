/*
 * Plans a route for the simulation screen in the background. It first clears the start target list
 * and then plans from the destination target list.
 */
package com.tortafen.ui.navi;

import android.app.Activity;

import com.tortafen.navi.BaseRoutePlanTask;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.TargetPointManager;

class SimulateAsyncTask extends BaseRoutePlanTask {

    final UISetSimulate simulate;

    SimulateAsyncTask(UISetSimulate simulate, Activity activity) {
        super(activity);
        this.simulate = simulate;
    }

    @Override
    protected boolean isClearTargetEnabled() {
        return false;
    }

    @Override
    protected boolean isDialogSuppressed() {
        return true;
    }

    @Override
    protected Object doInBackground(Object... params) {
        NaviEngine.getStartTargets().clearPoints();
        TargetPointManager targetPoints = NaviEngine.getDestTargets();
        NaviEngine.planRoute(this.simulate, targetPoints, this);
        return null;
    }
}
