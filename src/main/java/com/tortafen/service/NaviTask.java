/*
 * Carries one route request onto a worker thread. run hands the stored destination, mode, option
 * and flag to DirectRouteHelper with a NaviTaskCallback that wraps this task, so the outcome
 * reaches the caller's RoutePlanCallBack.
 */
package com.tortafen.service;

import android.content.Context;

import com.tortafen.model.TargetPoint;
import com.tortafen.navi.DirectRouteHelper;

final class NaviTask implements Runnable
{
    final RoutePlanCallBack callback;
    final Context context;
    final String destName;
    final TargetPoint point;
    final int mode;
    final int option;
    /**
     * Holds the foregroundReq value that EngineHelper.startNavi passes into this slot.
     */
    final boolean byCar;

    NaviTask(Context context, TargetPoint point, String destName,
            int mode, int option, boolean byCar, RoutePlanCallBack callback)
    {
        this.context = context;
        this.point = point;
        this.destName = destName;
        this.mode = mode;
        this.option = option;
        this.byCar = byCar;
        this.callback = callback;
    }

    public void run()
    {
        DirectRouteHelper.planRouteToPoint(context, point, destName, mode,
                option, byCar, new NaviTaskCallback(this));

    }
}
