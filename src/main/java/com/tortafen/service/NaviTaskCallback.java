/*
 * Relays the route planner's outcome to the task's RoutePlanCallBack: success calls onFinished,
 * and failure passes the result's error code to onProgress. A null callback drops the outcome, and
 * a RemoteException from the other side is only printed.
 */
package com.tortafen.service;

import android.os.RemoteException;

import com.tortafen.navi.RouteCallback;
import com.tortafen.navi.RoutePlanResult;

class NaviTaskCallback implements RouteCallback
{
    final NaviTask task;

    NaviTaskCallback(NaviTask task)
    {
        this.task = task;
    }

    public void onRouteSucceeded()
    {
        try
        {
            if (this.task.callback != null)
            {
                this.task.callback.onFinished();
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    public void onRouteFailed(RoutePlanResult routePlanResult)
    {
        try
        {
            if (this.task.callback != null)
            {
                // The failure error code travels through onProgress, because RoutePlanCallBack has
                // no separate failure method.
                this.task.callback.onProgress(
                        routePlanResult.getErrorCode());
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
