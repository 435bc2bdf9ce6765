/*
 * Sends tracking records to a server. Each public upload method loads a string resource as the
 * record's option name and builds a JSON argument through RouteJsonBuilder from its inputs plus
 * device details. It then passes both to insertTrack. insertTrack drops the record when no network
 * is available; otherwise an UploadTask posts it in the background and handles the result on the
 * UI thread. The callers neither wait nor get a result back, so a failed upload shows up only
 * through the debug log or toast in UploadTask.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.navi.RoutePlanResult;

import java.util.concurrent.Executors;

public class DialogUtil {
    public static void uploadPoi(Context context, String poiId) {
        Log.i(TrackingConfig.trackingTag, "uploadPOIToServerAgent()");

        String insertString = context.getString(R.string.insert_naviking_track_invaild_poi);
        // The argument pairs the POI id with the device uid and map version, as the address and
        // voice-result uploads also do.
        String arg = RouteJsonBuilder.buildPoiJson(poiId,
                ApiHelper.getDeviceUid(context),
                AppStateFlags.getMapVersion(context));

        insertTrack(context, insertString, arg);
    }

    public static void uploadAddr(Context context, String channel, boolean val) {
        Log.i(TrackingConfig.trackingTag, "uploadAddrToServerAgent()");

        String insertString = context.getString(R.string.insert_naviking_track_invaild_addr);
        String arg = RouteJsonBuilder.buildAddressJson(channel, ApiHelper.getDeviceUid(context), AppStateFlags.getMapVersion(context), val);

        insertTrack(context, insertString, arg);
    }

    public static void uploadVrResult(Context context, String[] vr_result, String type, String action) {
        // Joins the results with '|' and no trailing separator, e.g. {"a","b","c"} gives "a|b|c";
        // an empty array gives an empty string, and a null array throws before anything is logged.
        String vrStr = "";
        for (int i = 0; i < vr_result.length; i++) {
            if (i != vr_result.length - 1)
                vrStr += vr_result[i] + "|";
            else
                vrStr += vr_result[i];
        }

        DebugLog.log(TrackingConfig.trackingTag, "uploadVRResultToServerAgent(),analysis=" + type);

        String insertString = context.getString(R.string.insert_naviking_track_invaild_vr_search);
        String arg = RouteJsonBuilder.buildVoiceResultJson(vrStr, type, action, ApiHelper.getDeviceUid(context), AppStateFlags.getMapVersion(context));

        insertTrack(context, insertString, arg);
    }

    public static void uploadStartAndDest2(Context context) {
        Log.i(TrackingConfig.trackingTag, "uploadStartAndDest()");

        String insertString = context.getString(R.string.insert_naviking_track_route_start_and_dest);
        // false and 0 go to the same builder that uploadStartAndDestFail calls with true and the
        // planner's error code.
        String arg = RouteJsonBuilder.buildRouteRequestFromContext(context, false, 0);

        insertTrack(context, insertString, arg);
    }

    public static void uploadStartAndDestFail(Context context, RoutePlanResult result) {
        Log.i(TrackingConfig.trackingTag, "uploadStartAndDestRouteFail()");

        String insertString = context.getString(R.string.insert_naviking_track_route_start_and_dest_fail);
        String arg = RouteJsonBuilder.buildRouteRequestFromContext(context, true, result.getErrorCode());

        insertTrack(context, insertString, arg);
    }

    public static void uploadRegisterFail(Context context, boolean is3D, String vin, String deviceType, String osVersion, String imei) {
        Log.i(TrackingConfig.trackingTag, "uploadRegisterDataWhenLocalCheckFail()");

        String insertString = context.getString(R.string.insert_naviking_track_register_fail);

        // The suffix turns one resource into two option names, one for each value of is3D.
        if (is3D) {
            insertString += "_3D";
        } else {
            insertString += "_N5";
        }

        String arg = RouteJsonBuilder.buildImeiJson(vin, deviceType, osVersion, imei);
        insertTrack(context, insertString, arg);
    }

    public static void uploadExternalSdCardFail(Context context) {
        Log.i(TrackingConfig.trackingTag, "externalSdCardCanNotUseWhenDownloadMap()");

        String insertString = context.getString(R.string.insert_naviking_track_external_sd_card_can_not_use);

        // Collects the app version, uid, the storage paths the app resolved, and the device brand
        // and model, so the record shows which paths this device reported.
        String arg = RouteJsonBuilder.buildDeviceInfoJson(
                ApiHelper.getAppVersion(context),
                ApiHelper.getDeviceUid(context),
                PathUtils.basePath,
                DataDirectoryHelper2.getNaviEnginePath(context),
                DataDirectoryHelper2.findSdcardPath(context),
                DataDirectoryHelper2.findExternalSdcardPath(context),
                Build.BRAND,
                Build.MODEL);

        insertTrack(context, insertString, arg);
    }

    static void insertTrack(Context context, String insertString, String arg) {
        // Without a network the record is dropped, not queued; no later call resends it.
        if (!ApiHelper.isNetworkAvailable(context)) {
            DebugLogger.log(TrackingConfig.trackingEnabled,
                    TrackingConfig.trackingTag,
                    "insertNaviKingTracking() no network return");
            return;
        }

        // Each call builds a new cached thread pool to run the task, so this upload does not wait
        // behind other AsyncTasks on the default serial executor.
        new UploadTask(insertString, arg, context)
                .executeOnExecutor(Executors.newCachedThreadPool());
    }
}
