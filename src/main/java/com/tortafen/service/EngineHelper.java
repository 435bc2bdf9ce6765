/*
 * Static helpers behind the engine binder. They lazily create one shared stub, and they gate
 * navigation requests on the authorization status and on installed-package checks before planning
 * a route on a new thread. They also read remaining-route figures from the engine and drive the
 * drive-distance counter. initEngine and addAvoidances configure the native engine, and the other
 * helpers cover logging, process exit, address lookup and the foreground notification. All state
 * is static, so every caller in the process shares the same stub.
 */
package com.tortafen.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.tortafen.NaviKing;
import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.model.navi.GuideRemainItem;
import com.tortafen.navi.NaviEngine;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.NotificationBuilder;
import com.tortafen.utility.auther.SoftMobileHelper;
import com.tortafen.utility.distance.DriveDistanceCounter;

import kr.co.evvovo.engine.ApiProxy;
import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.evvovo_listener;
import kr.co.evvovo.engine.struct.BOUND_BOX;
import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;
import kr.co.evvovo.engine.wrap.WrapString;

public class EngineHelper
{
    /**
     * Stays null until the first getStub call and is shared afterwards; isStubReady reports
     * whether it exists yet.
     */
    private static SoftMobileEngineAidlStub stub;

    /**
     * Creates the stub from the first service passed in. Later calls return that same instance and
     * ignore their argument.
     */
    protected static SoftMobileEngineAidlStub getStub(EngineService service)
    {
        if (stub != null)
        {
            return stub;
        } else
        {
            stub = new SoftMobileEngineImpl(service);
            return stub;
        }
    }

    protected static boolean isStubReady()
    {
        return stub != null;
    }

    /**
     * Returns the raw status from SoftMobileHelper; the navigation helpers check it with
     * isStatusValid before doing anything.
     */
    public static int getAuthState(Context paramContext)
    {
        return SoftMobileHelper.getSoftMobileStatus(paramContext);
    }

    /**
     * Builds the target with latitude first, the reverse of this method's parameter order. The
     * route is planned on a new thread so the caller returns at once, and the result arrives
     * through callback.
     */
    protected static void startNavi(Context context,
            String targetPointName, float longitude, float latitude,
            int routeType, int routeOption, boolean foregroundReq,
            RoutePlanCallBack callback)
    {
        TargetPoint targetPoint = new TargetPoint(latitude, longitude,
                targetPointName);
        // A foreground request always plans with option 0, whatever routeOption was passed.
        if (foregroundReq)
        {
            routeOption = 0;
        }
        new Thread(new NaviTask(context, targetPoint, targetPointName,
                routeType, routeOption, foregroundReq, callback)).start();

    }

    /**
     * Returns true only when the status is valid and either package check passes. An invalid
     * status fills errMsg and returns false, so errMsg must not be null then. A valid status with
     * neither package installed returns false and leaves errMsg untouched.
     */
    protected static boolean navigateByCarChecked(Context context,
            String targetPointName, float longitude, float latitude,
            int routeType, boolean foregroundReq, WrapString errMsg,
            RoutePlanCallBack callback)
    {
        boolean result = false;
        int authState = getAuthState(context);
        if (!SoftMobileHelper.isStatusValid(authState))
        {
            errMsg.value = SoftMobileHelper
                    .getStatusMessage(context, authState);
        } else if (SoftMobileHelper.isSoftMobileInstalled(context)
                || SoftMobileHelper.isSoftMobileTestInstalled(context))
        {
            // Passes 0 as the route type and this method's routeType as the route option. For
            // example, routeType 3 plans with type 0 and option 3.
            startNavi(context, targetPointName, longitude, latitude, 0,
                    routeType, foregroundReq, callback);
            result = true;
        }
        return result;
    }

    protected static boolean navigateToChecked(Context context,
            String targetPointName, float longitude, float latitude,
            int routeType, WrapString errMsg, RoutePlanCallBack callback)
    {
        boolean result = false;
        int authState = getAuthState(context);
        if (!SoftMobileHelper.isStatusValid(authState))
        {
            errMsg.value = SoftMobileHelper
                    .getStatusMessage(context, authState);
        } else if (SoftMobileHelper.isSoftMobileInstalled(context)
                || SoftMobileHelper.isSoftMobileTestInstalled(context))
        {
            // Passes 2 as the route type and false for foregroundReq, so the routeType passed in
            // is always kept as the option and never replaced by 0.
            startNavi(context, targetPointName, longitude, latitude, 2,
                    routeType, false, callback);

            result = true;
        }
        return result;
    }

    /**
     * Each remaining-route getter fills a fresh RG_REMAIN_INFO from the engine and formats one
     * part of it. A NullPointerException during that yields the string Error instead of
     * propagating to the binder caller.
     */
    protected static String getRemainingTime(Context context)
    {
        String remainTime;
        try
        {
            RG_REMAIN_INFO info = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(info);
            remainTime = GuideRemainItem.formatRemainTime(info);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
            remainTime = "Error";
        }
        return remainTime;
    }

    /**
     * Uses the same engine read as getRemainingTime, formatted as a distance.
     */
    protected static String getRemainingDistance(Context context)
    {
        String remainDistance;
        try
        {
            RG_REMAIN_INFO info = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(info);
            remainDistance = GuideRemainItem.formatDistance(info);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
            remainDistance = "Error";
        }
        return remainDistance;
    }

    /**
     * Uses the same engine read again, formatted as an arrival time.
     */
    protected static String getRemainingInfo(Context context)
    {
        String remainInfo;
        try
        {
            RG_REMAIN_INFO info = new RG_REMAIN_INFO();
            evvovo_api.RG_GetRemainInfo(info);
            remainInfo = GuideRemainItem.formatEta(info);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
            remainInfo = "Error";
        }
        return remainInfo;
    }

    protected static String getAccumulatedMeter(Context context)
    {
        return DriveDistanceCounter.getAccumulatedMeter();
    }

    /**
     * Starts the counter when active is true and stops it otherwise. The result is always true.
     */
    protected static boolean setDriveDistanceCounting(Context context,
            boolean active)
    {
        if (active)
        {
            DriveDistanceCounter.start();
        } else
        {
            DriveDistanceCounter.stop();
        }
        return true;
    }

    /**
     * Resets the counter and always returns true.
     */
    protected static boolean resetDriveDistance(Context context)
    {
        DriveDistanceCounter.reset();
        return true;
    }

    /**
     * Adds the process id and thread id to each log line, so calls from different processes and
     * threads can be told apart.
     */
    static void logRemote(String msg) {
        Log.i("EngineHelper", "Remote_" + msg + ",pid:" + Process.myPid()
                + ",Threadid:" + Thread.currentThread().getId());
    }

    /**
     * Runs the engine setup in a fixed order: resolution and pixel density, then paths, then TTS,
     * then the UI. Returns the result of UI_InitializeAll, where 0 means success, and does the
     * post-init steps only on 0.
     */
    static int initEngine(Context context, evvovo_listener listener,
            int resolution, float pixelPerCm, int width, int height) {
        DebugLog.log(NaviKing.TAG, "EngineHelper,initEngine,resolution:"
                + resolution);

        // Both values are passed through unchanged; no range check happens here.
        evvovo_api.SYS_SetResolution(resolution);
        evvovo_api.MV3D_SetPixelPerCentimeter(pixelPerCm);

        int result = 0;

        String enginePath = DataDirectoryHelper2.getNaviEnginePath(context);
        String savePath = DataDirectoryHelper2.getExternalFilesPath(context);

        Log.i("testlog", "engineSavePath:" + savePath);

        // The paths have to be set before UI_InitializeAll, which is called after this with the
        // context and listener.
        evvovo_api.setEnginePath(enginePath, savePath);

        TtsInitializer.initTts(context);
        // width and height go to the engine as given. Any non-zero result skips all the steps
        // below and is returned to the caller as is.
        result = evvovo_api.UI_InitializeAll(context, listener, width, height);

        boolean success = result == 0;
        if (success) {

            // The map view path is read here and only registered once the reset calls below are
            // done.
            String callbackClass = NaviEngine.getMapViewPath();
            logRemote("initEngine");
            evvovo_api.SYS_SetAutoZoom(0);
            // Indexes 2, 1, 0 are reset in descending order, each with true.
            evvovo_api.SYS_ResetRPPos(2, true);
            evvovo_api.SYS_ResetRPPos(1, true);
            evvovo_api.SYS_ResetRPPos(0, true);

            evvovo_api.SetCallbackClass(callbackClass);
        }
        return result;
    }

    /**
     * Re-applies every stored avoidance to the engine: road ids first, then node positions, then
     * bounding-box areas. Empty lists add nothing.
     */
    static void addAvoidances() {
        // The avoidance lists belong to the engine API class and are only read here. Entries are
        // re-added in list order, one engine call each.
        for (int i = 0; i < evvovo_api.mAvoid_Road_Id.size(); i++) {
            evvovo_api
                    .RP_AddAvoidanceWithRoadId(evvovo_api.mAvoid_Road_Id.get(i));
        }

        for (int i = 0; i < evvovo_api.mAvoid_Position.size(); i++) {
            evvovo_api.RP_AddAvoidanceWithNodePosition(
                    evvovo_api.mAvoid_Position.get(i).x,
                    evvovo_api.mAvoid_Position.get(i).y);
        }

        for (int i = 0; i < evvovo_api.mAvoid_Area.size(); i++) {
            BOUND_BOX BoundBox = evvovo_api.mAvoid_Area.get(i);
            // Each box is passed as xmin, ymin, xmax, ymax.
            evvovo_api.RP_AddAvoidanceWithArea(BoundBox.xmin, BoundBox.ymin,
                    BoundBox.xmax, BoundBox.ymax);
        }
    }

    /**
     * Kills the current process at once, so no code after this call runs.
     */
    static void killApp() {
        Process.killProcess(Process.myPid());
    }

    /**
     * Maps a callback id from 1 to 9 to a log label. Any other id gives an empty string.
     */
    static String getCallbackName(int callbackId) {
        String tmp = "";
        switch (callbackId) {
        case 1:
            tmp = "CallbackFunction:ENGINE_CALLBACK_ROUTE_DELETE";
            break;
        case 2:
            tmp = "CallbackFunction:ENGINE_CALLBACK_ROUTE_START";
            break;
        case 3:
            tmp = "CallbackFunction:ENGINE_CALLBACK_ROUTE_END";
            break;
        case 4:
            tmp = "CallbackFunction:ENGINE_CALLBACK_RE_ROUTE_START";
            break;
        case 5:
            tmp = "CallbackFunction:ENGINE_CALLBACK_RE_ROUTE_DONE";
            break;
        case 6:
            tmp = "CallbackFunction:ENGINE_CALLBACK_SIMULATION_START";
            break;
        case 7:
            tmp = "CallbackFunction:ENGINE_CALLBACK_SIMULATION_END";
            break;
        case 8:
            tmp = "ENGINE_CALLBACK_TOUCH_DOWN_END";
            break;
        case 9:
            tmp = "CallbackFunction:ENGINE_CALLBACK_TOUCH_DOWN_VIA";
            break;
        }
        return tmp;
    }
    
    /**
     * The house number is appended only when the engine call returns a positive result. Otherwise
     * the base string from ApiProxy is returned as it is.
     */
    static String getCurrentAddress() {
        String address = "";

        WrapString strStreetNum = new WrapString();
        // The first WrapString is an out-parameter whose value is not kept; only the street-number
        // output is used.
        int result = evvovo_api.SYS_GetHouseNumber_CurrMMPos(new WrapString(), strStreetNum);

        // The base address is read from ApiProxy with key 2 and an empty default, after the engine
        // call has run.
        address = ApiProxy.getString(2, "");

        if (result > 0)
            address += strStreetNum.value;

        return address;
    }

    /**
     * Builds the notification on the application context from the app-name and resume-text
     * resources, then puts the service in the foreground with it.
     */
    static void startForegroundNotification(Service service) {
        Notification notification = NotificationBuilder.createNotification(
                service.getApplicationContext(), R.string.app_name,
                R.string.notifycation_click_to_resume);
        // startForeground needs a non-zero id. Reusing the same id replaces the earlier
        // notification.
        final int ID = 0xff;
        service.startForeground(ID, notification);
    }
}
