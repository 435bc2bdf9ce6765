/*
 * Plans a route in the background for a place page's goto actions. The page supplies the route and
 * gets the first chance to handle a failure.
 */
package com.tortafen.ui.info;

import android.app.Activity;

import com.tortafen.navi.BaseRoutePlanTask;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.RoutePlanResult;

class GotoTask extends BaseRoutePlanTask {
    final UIInfoBase owner;
    final boolean naviOn;

    GotoTask(UIInfoBase owner, Activity activity, boolean naviOn) {
        super(activity);
        this.owner = owner;
        this.naviOn = naviOn;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Plans on the route the page chose (the guidance targets while guiding, the start targets
        // otherwise), with this task as the callback for the result.
        NaviEngine.planRouteWithFlag(
                owner,
                owner.getNaviRoute(),
                isRouteEngineReady(),
                this);
        return null;
    }

    @Override
    protected boolean isDialogSuppressed() {
        // The base task's dialog is suppressed when the task was started while guidance was on.
        return naviOn;
    }

    @Override
    public void onRouteFailed(RoutePlanResult result) {
        // The page's onRouteError runs first; UIInfoBase returns false, so the default failure
        // handling runs unless a page overrides it.
        boolean handled = owner.onRouteError(result);
        if (!handled) {
            super.onRouteFailed(result);
        }
    }
}
