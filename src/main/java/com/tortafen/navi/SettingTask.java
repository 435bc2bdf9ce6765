/*
 * Background task that plans the route again after settings change, using the current avoidance
 * mode and guide mode, then reports the outcome to NaviEngine. An optional first parameter, a
 * Boolean, decides whether a guide demo starts once the route succeeds.
 */
package com.tortafen.navi;

import android.app.Activity;

import kr.co.evvovo.engine.wrap.WrapInt;

public class SettingTask extends BaseRoutePlanTask {
    boolean isRefresh;

    public SettingTask(Activity activity) {
        super(activity);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // receive RefreshView flag
        if(params!=null && params.length>0)
            isRefresh=(Boolean)params[0];

        return startEngine();
    }

    WrapInt startEngine()
    {
        // Outside guide mode 2, the search runs only when NaviEngine reports that the position is
        // not at the start.
        boolean isSearchAfterSetting = NaviEngine.isNotAtStartPos();
        final int guideMode = NaviEngine.getGuideMode();
        final int routeAvoidance = AvoidanceManager.getMode();

        // guide mode 2 always searches the route after setting
        if(guideMode == 2)
            return NaviEngine.routePlanWithIndex(routeAvoidance, true, this);
        else
            return NaviEngine.routePlanWithIndex(routeAvoidance, isSearchAfterSetting, this);
    }

    @Override
    public void onRouteSucceeded() {
        if(isRefresh)
            NaviEngine.startGuideDemo();

        SettingEngine.setMapViewFlag();

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        NaviEngine.handleRoutePlanResult((WrapInt) result, this);

    }

}
