/*
 * Checks that navigation may be used before planning goes on. With a network connection, the app's
 * version id chooses between two checks. One is AuthHelper.runAuthCheck, given the simulate and
 * route modes read in restoreState; the other is an AuthTask whose result goes to
 * NaviPermissionTask. Without a connection, a connect-fail dialog is shown. showUsageDialog picks
 * a message from the remaining count and wires its buttons to usageCallback or failCallback, and
 * launchHome returns to callingActivity or UIHome.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.tortafen.hami.std.R;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.SyncCallback;
import com.tortafen.utility.auther.AuthHelper;
import com.tortafen.utility.auther.AuthMessages;
import com.tortafen.utility.auther.AuthTask;

import java.util.concurrent.Executors;

public class UIVerifyNaviPermission extends UIInfoBase {

    protected static String TAG = "UIVerifyNaviPermisson";

    private boolean simulateMode;
    private int currentRouteMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarMode(0);
        checkPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.verify_navi_permisson;
    }

    @Override
    public void setListeners() {
        // ignore
    }

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void onFavoriteUpdated() {

    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // savedInstanceState must not be null; missing keys give false and 0.
        simulateMode = savedInstanceState.getBoolean("SimulateMode");
        currentRouteMode = savedInstanceState.getInt("CurrentRouteMode");

    }

    public static Intent createIntent(Context context, Class<? extends Activity> planningPage, boolean simulateMode, int routeMode) {

        // The intent targets the given planningPage class rather than this one, carrying the two
        // keys restoreState reads.
        Intent intent = new Intent(context, planningPage);
        intent.putExtra("SimulateMode", simulateMode);
        intent.putExtra("CurrentRouteMode", routeMode);

        return intent;
    }

    private void checkPermission() {
        if (AppUtils.isNetworkConnected(this)) {
            // Versions 0, 10, 50, 60, 90 and 120 use the auth check, while 20, 220, 1002 and 1013
            // use the verify task; any other id starts neither check and shows no dialog.
            switch (AppVersionInfo.getVersionId(this)) {
                case 0:
                case 10:
                case 50:
                case 60:
                case 90:
                case 120:
                    startAuth();
                    break;
                case 20:
                case 220:
                case 1002:
                case 1013:
                    startVerify(this);
                    break;
            }
        } else {
            showConnectFail();
        }
    }

    final void showConnectFail() {
        // The register-fail text is the default; version 20 and versions 1002/1013 get their own
        // connect-fail messages.
        int message = R.string.dlg_msg_register_fail;

        switch (AppVersionInfo.getVersionId(this)) {
            case 20:
                message = R.string.dlg_msg_connect_fail;
                break;
            case 1002:
            case 1013:
                message = R.string.dlg_msg_n5_connect_fail;
                break;
        }

        // Confirm and cancel both lead to failCallback.
        showDialog(getString(R.string.dlg_title_connect_fail),
                getString(message),
                failCallback,
                failCallback
        );
    }

    /**
     * Field initializers run when the instance is built, before onCreate, so both callbacks exist
     * before any dialog uses them.
     */
    NaviTaskCallback failCallback = new PermissionDeniedCallback(this);

    final void launchHome() {
        Class<? extends Activity> activity = UIHome.class;

        // When callingActivity is set, it replaces UIHome as the target.
        if (callingActivity != null) {
            if (DebugLog.isDebugMode())
                Log.i(TAG, "class" + callingActivity);
            activity = callingActivity;
        }

        Intent intent = new Intent(this, activity);
        // CLEAR_TOP removes the activities above an existing instance of the target instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RouteActivity.putTimerSuppressed(intent);
        startActivity(intent);
    }

    final void startAuth() {
        AuthHelper.runAuthCheck(this, simulateMode, currentRouteMode);
    }

    private void showDialog(String title, String msg, NaviTaskCallback positiveCallback, NaviTaskCallback cancelCallback) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Because the dialog is not cancelable, back presses and outside touches do not close it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton(R.string.dlg_btn_confirm, new PermissionPositiveListener(this, positiveCallback));
        alertDialog.setOnCancelListener(new PermissionCancelListener(this, cancelCallback));
        alertDialog.show();
    }

    public void startVerify(Context context) {
        SyncCallback callback = createCallback();
        AuthTask task = new AuthTask(context, callback, true);
        // Each call creates a new cached thread pool, and NaviPermissionTask is the task's
        // callback.
        task.executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private SyncCallback createCallback() {
        return new NaviPermissionTask(this);
    }

    void showUsageDialog(int remain) {
        final String title;
        final String message;

        // Example: a remain of 31 gives the welcome message, 30 down to 1 give the remaining-count
        // message, and 0 or less give the overdue message.
        if (remain > 30) {
            title =
                    getString(R.string.dlg_title_welcome_for_use);
            message =
                    getString(AuthMessages.getRegisterSuccessMessage(this), remain);
            showDialog(title, message, usageCallback, usageCallback);
        } else if (remain > 0 && remain <= 30) {
            title =
                    getString(R.string.dlg_title_thanks_for_use);
            message =
                    getString(AuthMessages.getRemainLessThan30DayMessage(this), remain);
            showDialog(title, message, usageCallback, usageCallback);
        } else {
            title =
                    getString(R.string.dlg_title_thanks_for_use);
            message =
                    getString(AuthMessages.getOverdueMessage(this));
            // The overdue dialog uses failCallback, as a connect failure does, instead of
            // usageCallback.
            showDialog(title, message, failCallback, failCallback);
        }

    }

    NaviTaskCallback usageCallback = new PermissionGrantedCallback(this);

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
}
