/*
 * Base for background route-planning tasks. Before the work it shows a non-cancelable progress
 * dialog and locks the screen orientation, and afterwards it removes the dialog and unlocks the
 * orientation. On success it posts RouteStartRunnable to the UI thread. On failure it posts
 * ClearRouteRunnable, which shows the failure dialog and can cancel the route and clear targets.
 * Subclasses change the failure handling by overriding getClickListener, isClearTargetEnabled,
 * isStopRouteEnabled and isDialogSuppressed.
 */
package com.tortafen.navi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DialogUtil;

public abstract class BaseRoutePlanTask extends AsyncTask<Object, Object, Object> implements RouteCallback{

    public Activity activity;
    protected ProgressDialog progressDialog;
    /**
     * RouteStartRunnable reads this flag to choose between starting guidance in place and opening
     * RouteActivity.
     */
    boolean routeEngineReady;

    public BaseRoutePlanTask(Activity activity) {
        this.activity = activity;
        // Readiness is sampled once, when the task is built, not when the route finishes.
        this.routeEngineReady = EngineApi.RG_IsAble();
    }

    public BaseRoutePlanTask(Activity activity, boolean routeEngineReady){
        this.activity = activity;
        this.routeEngineReady = routeEngineReady;
    }

    @Override
    protected void onPreExecute() {

        showProgressDialog();
        super.onPreExecute();

        // On that device model the lock follows the current configuration's landscape or portrait
        // value, and any other orientation leaves the request unchanged. On all other devices the
        // value from AppUtils.getDisplayRotation is requested.
        boolean condition =  AppVersionInfo.isDeviceModel("SGP521", "sony");
        if (!condition) {
            int rotation = AppUtils.getDisplayRotation(activity);
            activity.setRequestedOrientation(rotation);
        } else {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }

    }


    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        dismissProgressDialog();
        // Unlocks rotation only after the dialog is gone, so the dialog is not torn down by a
        // configuration change while it is showing.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }


    @Override
    public void onRouteSucceeded() {
        // The route callback may arrive off the UI thread, so starting guidance is posted to the
        // UI thread.
        Runnable onRouteStart_worker = new RouteStartRunnable(this);
        activity.runOnUiThread(onRouteStart_worker);
    }


    @Override
    public void onRouteFailed(RoutePlanResult request) {

        // The failure dialog is always requested through showRouteResult. isDialogSuppressed only
        // decides whether the start/destination failure is passed to
        // DialogUtil.uploadStartAndDestFail.
        boolean stopRoute = isStopRouteEnabled();
        boolean clearTarget = isClearTargetEnabled();
        DialogInterface.OnClickListener listener = getClickListener();

        showRouteResult(activity, request, clearTarget, stopRoute, listener);

        boolean isPrintToConsole = !isDialogSuppressed();

        if (isPrintToConsole) {
            DialogUtil.uploadStartAndDestFail(activity, request);
        }

    }

    /**
     * Default listener for the failure dialog's button; subclasses override it to react when the
     * user dismisses the dialog.
     */
    public DialogInterface.OnClickListener getClickListener(){
        return null;
    }

    /**
     * With these defaults a failure clears the stored start and destination targets, cancels the
     * route in progress and does not suppress the upload.
     */
    protected boolean isClearTargetEnabled() {
        return true;
    }

    protected boolean isStopRouteEnabled() {
        return true;
    }

    protected boolean isDialogSuppressed() {
        return false;
    }

    /**
     * stopRoute : 是否要將 正在處理中 路線取消
     * clearTarget : 是否要將 上一次 規劃成功的起終點清空
     * */
    public static void showRouteResult(final Activity activity, final RoutePlanResult request, final boolean clearTarget
            , final boolean stopRoute, final DialogInterface.OnClickListener dialogListener){
        showRouteResultOnUi(activity, request, clearTarget, stopRoute, dialogListener, true);
    }

    /**
     * With showDialog false no message is shown, but the route is still cancelled and the targets
     * cleared as the flags say.
     */
    public static void showRouteResultOnUi(final Activity activity, final RoutePlanResult request, final boolean clearTarget
            , final boolean stopRoute, final DialogInterface.OnClickListener dialogListener, final boolean showDialog){

        Runnable clearRoute_worker = new ClearRouteRunnable(clearTarget, stopRoute, showDialog, request, activity, dialogListener);
        activity.runOnUiThread(clearRoute_worker);

    }

    public void showProgressDialog(){
        // Not indeterminate and not cancelable by the user. Keeping the reference lets
        // dismissProgressDialog close it later.
        progressDialog = ProgressDialog.show(activity, "導航路線計算中", "請稍候", false, false);
    }

    public void dismissProgressDialog(){
        if(progressDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example after the activity has gone. The exception is caught so the
            // task still finishes.
            try {
                progressDialog.dismiss();
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    public boolean isRouteEngineReady(){
        return routeEngineReady;
    }

}
