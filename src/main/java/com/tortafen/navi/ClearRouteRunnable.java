/*
 * UI-thread worker run after a failed route plan. It first shows a dialog built from the request's
 * failure and detail messages, if asked to. It then cancels the engine's routing and clears the
 * start and destination targets, as its flags say. Cancelling and clearing happen at once and do
 * not wait for the dialog to close.
 */
package com.tortafen.navi;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.Dialogs;

final class ClearRouteRunnable implements Runnable {

    final boolean clearTarget;
    final boolean stopRoute;
    final boolean showDialog;
    final RoutePlanResult routeRequest;
    final Activity activity;
    final DialogInterface.OnClickListener dialogListener;

    ClearRouteRunnable(boolean clearTarget, boolean stopRoute, boolean showDialog, RoutePlanResult request, Activity activity, DialogInterface.OnClickListener dialogListener){
        this.clearTarget = clearTarget;
        this.stopRoute = stopRoute;
        this.showDialog = showDialog;
        this.routeRequest = request;
        this.activity = activity;
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        DebugLog.log("BaseRoutingPlanTask", "ClearTarget:" + clearTarget + ",StopRoute:" + stopRoute);

        if(showDialog) {
            // routeRequest is only used when showDialog is set, so the request may be null when
            // showDialog is false.
            String title = routeRequest.getFailMessage(activity);
            String content = routeRequest.getDetailMessage(activity);
            Dialogs.buildMessageDialog(activity, title, content, dialogListener).show();
        }

        if (stopRoute) {
            NaviEngine.cancelRoute();
        }
        if (clearTarget) {
            NaviEngine.getStartTargets().clearPoints();
            NaviEngine.getDestTargets().clearPoints();
        }
    }
}
