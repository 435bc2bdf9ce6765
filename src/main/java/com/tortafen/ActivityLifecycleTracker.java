/*
 * Counts started activities to tell when none of the app's screens is visible, and drives location
 * updates and an engine call from that count. Start and stop callbacks keep the shared counter. A
 * resume starts LocationService once the engine reports its init done and the top task belongs to
 * this app. A stop may first call EngineApi.setToForeground when the count reaches zero, then
 * releases LocationService if nothing is started and no guidance runs. While the background GPS
 * setting is on, neither location step acts.
 */
package com.tortafen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UI30DaysTrial;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.UIRegisterRemind;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.NaviSettings;

import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * If true, will log ActivityLifecycleCallbacks events
     */
    private boolean loggingEnabled = false;

    /**
     * Started minus stopped activities. When switching from A to B the platform starts B before
     * stopping A, so the count goes 1, 2, 1 and reads zero only when no screen remains started.
     */
    private int startedActivityCount;

    private PhoneCallState application;

    public ActivityLifecycleTracker(PhoneCallState phoneCallState) {
        application = phoneCallState;
    }


    @Override
    public void onActivityPaused(Activity activity) {
        logLifecycleEvent("onActivityPaused", activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logLifecycleEvent("onActivityCreated", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        logLifecycleEvent("onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;

        logLifecycleEvent("onActivityStarted", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logLifecycleEvent("onActivityDestroyed", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logLifecycleEvent("onActivityResumed", activity);
        startLocationIfForeground(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented first so the checks below already see this activity as gone.
        startedActivityCount--;

        logLifecycleEvent("onActivityStopped", activity);

        notifyForegroundIfNeeded(activity);
        stopLocationIfBackground(activity);
    }

    /**
     * Acts only with the setting off, a zero count and no guidance. It calls removeUpdates before
     * reset, and skips both when getInstance returns null.
     */
    void stopLocationIfBackground(Activity activity) {
        boolean noGuiding = !NaviEngine.isGuideAble();
        boolean appInBackground = startedActivityCount == 0;

        if (!NaviSettings.isBackgroundReceiveGpsSignal(activity)) {
            if (appInBackground && noGuiding) {
                if (LocationService.getInstance() != null) {
                    logLifecycleEvent("***stop LocationRequest", activity);
                    LocationService.getInstance().removeUpdates(activity);
                    LocationService.reset();
                }
            }
        }
    }

    /**
     * Uses the application context for the setting check and for LocationService.init, and starts
     * nothing until NaviEngine.isEngineInitOk is true.
     */
    void startLocationIfForeground(Activity activity) {
        Context context = application.getApplicationContext();
        if (!NaviSettings.isBackgroundReceiveGpsSignal(context)) {
            boolean appInForeground = isAppInForeground(context);
            boolean finishInit = NaviEngine.isEngineInitOk();

            if (appInForeground && finishInit) {
                logLifecycleEvent("***start LocationRequest", activity);
                LocationService.init(context);
            }
        }
    }

    /**
     * Calls EngineApi.setToForeground only when the count is zero and shouldSkipForeground is
     * false.
     */
    void notifyForegroundIfNeeded(Activity activity) {
        boolean skipForeground = shouldSkipForeground(activity, startedActivityCount);

        if (!skipForeground && startedActivityCount == 0) {
            EngineApi.setToForeground();
        }
    }

    /**
     * 安裝 db，初次 db download view，免檢查諾干畫面
     */
    boolean shouldSkipForeground(Activity activity, int startedActivityCount) {
        Context context = activity.getApplicationContext();
        String mapVersion = AppStateFlags.getMapVersion(context);
        boolean beforeDbInstalled = mapVersion == null;
        boolean isTargetPage = activity instanceof UIDBDownloadActivity ||
                activity instanceof NaviKing ||
                activity instanceof UI30DaysTrial ||
                activity instanceof UIRegisterRemind;

        // Example: the last started activity stops while it is the database download page and no
        // map version is stored. That gives 0, null and a target page, so the result is true and
        // the engine call is skipped. Once a map version exists, the same stop returns false.
        return startedActivityCount == 0 &&
                beforeDbInstalled &&
                isTargetPage;
    }


    /**
     * @param eventName Event name
     * @param activity Target activity
     */
    void logLifecycleEvent(String eventName, Activity activity) {
        if (loggingEnabled) {
            DebugLog.debug("MyLifecycleHandler", eventName + "," + activity.toString());
        }
    }


    /**
     * @param context Application context
     * @return true for foreground, false for background
     */
    boolean isAppInForeground(Context context) {
        try {
            boolean result = false;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for just the top task and compares its top activity's package with this app's
            // package.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

            if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
                ComponentName componentInfo = runningTaskInfo.get(0).topActivity;

                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }

            return result;
        } catch (Exception e) {
            Log.e("isAppSentToBackground", "" + e);
        }

        return false;
    }
}
