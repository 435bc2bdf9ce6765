/*
 * Drives route planning on the navigation engine through EngineApi. planRouteWithOption takes a
 * TargetPointManager and fills a missing start with the car or last known position. It then sends
 * start, via and destination in that order through setSearchTarget, which sets the engine's search
 * position. Start and via are registered as such, while the destination triggers doRoutePlanCore
 * and doRoutePlan. doRoutePlan selects the route index, applies vehicle and road options, runs
 * UI_RoutePlan and turns the error code into a RouteCallback call. The static startTargets and
 * destTargets managers are shared state; the remaining methods are thin wrappers over engine
 * guidance and search queries.
 */
package com.tortafen.navi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Search;
import com.tortafen.navi.vehicle.RouteOptionHelper;
import com.tortafen.navi.vehicle.VehicleMark;
import com.tortafen.ui.navi.MapViewActivity;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.NaviSettings;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_POI_BODY_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;
import kr.co.evvovo.engine.struct.POI_INFO;
import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;

/**
 * Navi engine utility.
 */
public class NaviEngine {
    private static final boolean debugLogEnabled = DebugLog.isEnabled();
    /**
     * Shared managers returned by the getters; isStartSet reads their destination points and
     * clearStartTarget empties startTargets.
     */
    static TargetPointManager startTargets = new TargetPointManager();
    static TargetPointManager destTargets = new TargetPointManager();

    /**
     * Fills a start point only when the manager has none and EngineApi.getIsActive() is zero or
     * less. The name "current_start_loc" later marks this start as auto-filled.
     */
    public static void setCurrentStartLoc(Context context, TargetPointManager tpm) {
        try {
            if (tpm.getStartPoint() == null && (EngineApi.getIsActive() <= 0)) {
                IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
                KwPosition startPos;
                // The car position is used only when both map coordinates are positive; otherwise
                // the saved last location is used.
                if (carPos != null && carPos.x > 0 && carPos.y > 0) {
                    // car map position is converted to WGS84
                    startPos = EvvovoApi.PROJ_MaptoWGS84(carPos.x, carPos.y);
                } else {
                    // otherwise fall back to the last known location
                    startPos = KwPosition.of(NaviSettings.getLastLocationLat(context), NaviSettings.getLastLocationLon(context));
                }
                // A position with zero latitude or zero longitude is rejected and no start is set.
                // An exception anywhere is printed and swallowed, leaving the start unset.
                if (startPos != null && startPos.getLatitude() != 0 && startPos.getLongitude() != 0) {
                    TargetPoint tp = new TargetPoint(startPos, "current_start_loc");
                    tpm.setStartPoint(tp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plan route for the given waypoints, a context is needed to retrieve car info
     *
     * @param context  context
     * @param poiInfos waypoint manager
     */

    public static boolean planRoute(Context context, TargetPointManager poiInfos, RouteCallback callback) {
        return planRouteWithOption(context, poiInfos, 0, callback);
    }

    /**
     * With the flag set, RouteActivity.currentRouteIndex is used as the route option; otherwise 0
     * is used.
     */
    public static boolean planRouteWithFlag(Context context, TargetPointManager poiInfos, boolean isUsedFlag, RouteCallback callback) {
        if (isUsedFlag) {
            return planRouteWithOption(context, poiInfos, RouteActivity.currentRouteIndex, callback);
        } else {
            return planRouteWithOption(context, poiInfos, 0, callback);
        }
    }

    /**
     * Returns false when there is no destination, and stops at the first point whose step fails.
     * rpIdx is passed down as routeOption: doRoutePlanCore derives the vehicle, routing mode and
     * avoid flag from it and also uses it as the engine's route index.
     */
    public static boolean planRouteWithOption(Context context, TargetPointManager poiInfos, int rpIdx, RouteCallback callback) {
        setCurrentStartLoc(context, poiInfos);
        TargetPoint startPoint = poiInfos.getStartPoint();
        TargetPoint passPoint = poiInfos.getPassPoint();
        TargetPoint destPoint = poiInfos.getDestPoint();

        if (destPoint != null) {

            boolean isDemoMode = false;
            boolean bSuccess = false;

            // naviAction: 1 = start, 3 = via, 2 = destination
            if (startPoint != null) {
                bSuccess = searchTargetPoint(context, startPoint, 1, false, rpIdx, callback);
                // matches is a whole-string regex test, so demo mode is on for any start not
                // filled by setCurrentStartLoc. With no start point it stays false for via and
                // destination.
                isDemoMode = !startPoint.getName().matches("current_start_loc");

                if (!bSuccess) {
                    return false;
                }
            }

            if (passPoint != null) {
                bSuccess = searchTargetPoint(context, passPoint, 3, isDemoMode, rpIdx, callback);

                if (!bSuccess) {
                    return false;
                }
            }

            if (destPoint != null) {
                bSuccess = searchTargetPoint(context, destPoint, 2, isDemoMode, rpIdx, callback);
                if (!bSuccess) {
                    return false;
                }
            }
            // Only reached after the destination step, so this is that step's result.
            return bSuccess;
        }
        return false;
    }

    static boolean searchTargetPoint(Context context, TargetPoint point, int naviAction, boolean isDemoMode, int routeOption,
                                     RouteCallback callback) {
        return setSearchTarget(context, point.getX(), point.getY(), point.getName(), point.getRoadId(), naviAction, isDemoMode, routeOption, callback);
    }

    static void logNaviToXY(String searchTarget, int naviAction, int routeOption, int posX, int posY) {
        StringBuilder sb = new StringBuilder();
        sb.append("NaviToByEvvovoXY:");
        sb.append("-name:" + searchTarget);
        sb.append("\n-naviAction:" + naviAction);
        sb.append("\n-routeOption:" + routeOption);
        sb.append("\n-x:" + posX);
        sb.append("\n-y:" + posY + "\n");
        DebugLog.print("NaviEngine", sb.toString());
    }

    static void logEndResult(int bEndResult, boolean bSearchPositionOk, boolean isDemoMode) {
        DebugLog.print("NaviEngine", "-bEndResult:" + bEndResult + "\n-bSearchPositionOk:" + bSearchPositionOk + "\n-isDemoMode:" + isDemoMode);
    }

    /**
     * Every point first becomes the engine's search position; the naviAction then picks the step.
     * Only the destination plans a route.
     */
    static boolean setSearchTarget(Context context, int posX, int posY, String name, int sg_Idx, int naviAction, boolean isDemoMode, int routeOption, RouteCallback callback) {
        logNaviToXY(name, naviAction, routeOption, posX, posY);
        setSearchPosition(posX, posY, name, "", sg_Idx);
        // Only 1 means start and only 3 means via; any other value, including 2, is handled as the
        // destination.
        boolean bStart = naviAction == 1;
        boolean bMid = naviAction == 3;


        POI_INFO pi = new POI_INFO();
        boolean bSuccess = true;


        if (bStart) {
            bSuccess = processStartSearch(pi);
        } else /* !isStart */ {
            if (!bMid) {
                bSuccess = doRoutePlanCore(context, isDemoMode, routeOption, callback, pi);
            } else {
                bSuccess = processViaSearch(pi);
            }
        }

        DebugLog.print("NaviEngine", "-bSuccess:" + bSuccess);
        return bSuccess;
    }

    /**
     * Pauses the map's centre movement without zooming, unlike NaviSearchHelper, which also zooms.
     */
    private static void setSearchPosition(int x, int y, String name, String addr, int seIdx) {
        EngineApi.SYS_SetSearchPos(x, y, seIdx, name, addr);
        EngineApi.UI_SetMapMoveMode((byte) 2, true, true);
        EngineApi.SYS_PauseMoveCenter();
    }

    // Set Start
    private static boolean processStartSearch(POI_INFO pi) {
        boolean bSuccess;
        // Reads back the search position set just before; only on success is guidance cleared and
        // the start registered.
        bSuccess = EngineApi.SYS_GetSearchPos(pi);
        if (bSuccess) {
            EngineApi.RG_GuideRemoveAll();
            EngineApi.UI_SetStartPos(true, true);
        }
        return bSuccess;
    }

    // Set Via
    private static boolean processViaSearch(POI_INFO pi) {
        // Same pattern as the start step, but the position is registered as a via point.
        boolean bSuccess = EngineApi.SYS_GetSearchPos(pi);
        if (bSuccess) {
            EngineApi.RG_GuideRemoveAll();
            EngineApi.UI_SetMidPos(true, false, true);
        }
        return bSuccess;
    }

    // Set Dest
    private static boolean doRoutePlanCore(Context context, boolean isDemoMode, int routeOption, RouteCallback callback, POI_INFO pi) {
        boolean isAutoStartPos = isNotAtStartPos();
        boolean isAutoReroute = isStartSet();
        boolean bSearchPositionOk = EngineApi.SYS_GetSearchPos(pi);
        int bEndResult = EngineApi.UI_CheckEndPos();
        // All three route settings are derived from routeOption through VehicleRouting.
        int vehicleIndex = VehicleRouting.getVehicleTypeIndex(context, routeOption);
        int routeMethod = VehicleRouting.getRoutingMode(routeOption);
        boolean avoidCost = VehicleRouting.isAvoidCostRoad(routeOption);
        logEndResult(bEndResult, bSearchPositionOk, isDemoMode);
        // Runs only if the engine returned a search position. When it did not, no route is
        // planned.
        if (!bSearchPositionOk) {
            return false;
        }
        clearGuideAndPause(bSearchPositionOk);
        // The vehicle's 3D model is set before planning, using the same index that builds the
        // VehicleMark.
        EvvovoApi.VehicleApi.setVehicle3dModelByIndex(context, vehicleIndex);
        return doRoutePlan(routeOption, new VehicleMark(vehicleIndex), routeMethod, avoidCost, isAutoStartPos, isAutoReroute, callback);
    }

    /**
     * doRoutePlanCore only calls this after a successful read, so the guard matters only for other
     * callers.
     */
    static void clearGuideAndPause(boolean bSearchPositionOk) {
        if (bSearchPositionOk) {
            EngineApi.RG_GuideRemoveAll();
            EngineApi.UI_SetMapMoveMode((byte) 2, true, true);
            EngineApi.SYS_PauseMoveCenter();
            EngineApi.UI_SetEndPos(false, false);
        }
    }

    /**
     * Plan route, caller is responsible to save to / load from settings
     */
    public static void planRouteWithVehicle(int rpIdx, VehicleMark vehicleMark, int routeMethod, boolean avoidCost, RouteCallback callback) {
        // The boolean result is dropped, so the outcome reaches the caller only through the
        // callback.
        doRoutePlan(rpIdx, vehicleMark, routeMethod, avoidCost, isNotAtStartPos(), isStartSet(), callback);
    }

    /**
     * The route index is set before the options and the plan run, so both apply to that index. The
     * returned value comes only from the engine's error code.
     */
    static boolean doRoutePlan(int rpIdx, VehicleMark vehicleMark, int routeMethod, boolean avoidCost, boolean isAutoStartPos, boolean isAutoReroute, RouteCallback callback) {
        boolean isSuccess = false;
        // Vehicle value
        int vehicleValue = RouteOptionHelper.getVehicleValue(vehicleMark);

        logRoutePlan(rpIdx, vehicleMark, routeMethod, avoidCost, isAutoStartPos, isAutoReroute, vehicleValue);

        boolean bUsePaidRoad = !avoidCost;
        WrapInt errCode = new WrapInt();
        EngineApi.UI_SetRpIdx(rpIdx);
        EngineApi.UI_SetRoutePlanOption(rpIdx, vehicleValue, routeMethod, bUsePaidRoad, true);
        EngineApi.UI_RoutePlan(isAutoStartPos, isAutoReroute, true, 0, errCode, true);
        isSuccess = handleRoutePlanResult(errCode, callback);
        return isSuccess;
    }

    /**
     * Checks DebugLog.isEnabled() on each call and writes with Log.i directly, not through
     * DebugLog.print.
     */
    static void logRoutePlan(int rpIdx, VehicleMark vehicleMark, int routeMethod, boolean avoidCost, boolean isAutoStartPos, boolean isAutoReroute, int vehicleValue) {
        if (DebugLog.isEnabled()) {
            Log.i("NaviEngine", "doRoutePlan-\n" +
                    "-routeIdx:" + rpIdx + "\n" +
                    "-vehicleIndex:" + vehicleMark.getIndex() + "\n" +
                    "-vehicleValue:" + vehicleValue + "\n" +
                    "-routeMethod:" + routeMethod + "\n" +
                    "-bAvoidCost:" + avoidCost + "\n" +
                    "-isAutoStartPos:" + isAutoStartPos + "\n" +
                    "-isAutoReroute:" + isAutoReroute);
        }
    }

    /**
     * Success is decided by RoutePlanResult from the error code. A null callback is allowed: no
     * notification is made, but the return value still reports the outcome.
     */
    static boolean handleRoutePlanResult(final WrapInt errCode,
                                         final RouteCallback callback) {
        boolean isSuccess = false;
        RoutePlanResult result = new RoutePlanResult(errCode);

        DebugLog.print("NaviEngine", "doRoutePlanCallback,errorCode=" + errCode.value);

        if (result.isSuccess()) {
            if (callback != null)
                callback.onRouteSucceeded();
            isSuccess = true;
        } else {
            if (callback != null)
                callback.onRouteFailed(result);
        }
        return isSuccess;
    }

    /**
     * Plan route using the specified route index and return the error code. No callback handling
     * or view changing etc.
     *
     * @param isAutoReroute passed to the engine's route planning as the auto reroute flag
     * @return the error code
     */
    public static WrapInt routePlanWithIndex(int rpIdx, boolean isAutoReroute, final RouteCallback callback) {
        // Sets no route options and uses whatever the engine holds for this index. The start flag
        // comes from isNotAtStartPos.
        EngineApi.UI_SetRpIdx(rpIdx);
        WrapInt errCode = new WrapInt();
        boolean bUpdateRgGuide = true;
        EngineApi.UI_RoutePlan(isNotAtStartPos(), isAutoReroute, bUpdateRgGuide, 0, errCode, true);
        return errCode;
    }


    /**
     * @return true if and only if this is NOT a start point
     */
    public static boolean isNotAtStartPos() {
        return !EngineApi.SYS_IsStartPos();
    }

    private static boolean isStartSet() {
        // True when startTargets has a destination or destTargets has none. For example, both
        // managers empty gives true. The result is passed as the engine's auto reroute flag.
        return startTargets.getDestPoint() != null || destTargets.getDestPoint() == null;
    }


    /**
     * Starts the guidance demo
     */
    public static void startGuideDemo() {
        EngineApi.UI_GuideDemo();
        // The demo state in MapViewActivity is reset right after the engine starts its demo.
        MapViewActivity.resetDemoState();
    }

    /**
     * Retrieves the category information of a POI search result.
     *
     * @param result the Ndb result
     * @return Ndb kind information
     */
    public static NDB_KIND_INFO getPoiKindInfo(NDB_RESULT result) {
        // Two lookups are made: the result's body_idx yields the POI body, and that body's
        // kind_idx yields the category returned.
        NDB_POI_BODY_INFO poi_body_info = new NDB_POI_BODY_INFO();
        NDB_KIND_INFO kind_info = new NDB_KIND_INFO();
        EngineApi$Search.NDB_Poi_GetBody(result.body_idx, poi_body_info);
        EngineApi$Search.NDB_Kind_GetInfo(poi_body_info.kind_idx, kind_info);
        return kind_info;
    }


    /**
     * Cancel route planning
     */
    public static void cancelRoute() {
        // Guidance is removed and the route cancelled before the route positions are reset.
        EngineApi.RG_GuideRemoveAll();
        EngineApi.UI_RouteCancel(true);
        resetRoutePositions();
    }

    public static void resetRoutePositions() {
        // Positions are reset in descending index order: 2, then 1, then 0.
        EngineApi.SYS_ResetRPPos(2, true);
        EngineApi.SYS_ResetRPPos(1, true);
        EngineApi.SYS_ResetRPPos(0, true);
    }

    public static void setGuideIndex(int idx) {
        EngineApi.RG_SetIndex(idx);
    }

    public static boolean isGuideAble() {
        return EngineApi.RG_IsAble();
    }

    public static TargetPointManager getDestTargets() {
        return destTargets;
    }

    public static TargetPointManager getStartTargets() {
        return startTargets;
    }



    public static float getDensityScale(Activity activity) {
        // Multiplies the screen's densityDpi by 0.39; for example, 320 dpi gives 124.8.
        return activity.getResources().getDisplayMetrics().densityDpi * 0.39F;
    }

    public static String getMapViewPath() {
        // For example, "com.tortafen.ui.navi.MapViewActivity" becomes
        // "com/tortafen/ui/navi/MapViewActivity".
        String mapPath = MapViewActivity.class.getCanonicalName();
        return mapPath.replace(".", "/");
    }

    public static boolean isEngineInitOk() {
        boolean isInitOk = false;

        try {
            // Any nonzero value counts as initialized. Other exceptions are printed and also give
            // false.
            isInitOk = EngineApi.UI_IsInitOK() != 0;
        } catch (ExceptionInInitializerError e) {
            // engine classes could not be loaded: not initialized
        } catch (NoClassDefFoundError e) {
            // engine classes could not be loaded: not initialized
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInitOk;
    }
    // wrapper method to simplify retrieval of guide type and distance information

    public static int getGuideMode() {
        return EngineApi.ApiProxy_getInteger(10, 0);
    }

    public static boolean isGuideModeOn() {
        // Only a guide mode of exactly 1 counts as on.
        return getGuideMode() == 1;
    }

    /**
     * The engine has no getter for the ext mode: SYS_SetExtMode answers the mode it replaces, so
     * the mode is read by setting it and putting it back.
     */
    public static int getExtMode() {
        int mode = EngineApi.SYS_SetExtMode(0);
        EngineApi.SYS_SetExtMode(mode);
        return mode;
    }

    public static int getProxyValue18() {
        return EngineApi.ApiProxy_getInteger(18, 0);
    }

    public static int getCurrentGuidePart() {
        return EngineApi.RG_GetCurrentPart();
    }

    public static int getProxyValue17() {
        return EngineApi.ApiProxy_getInteger(17, 0);
    }

    public static int getPastDistance() {
        return EngineApi.RG_GetPastDist();
    }

    /**
     * Retrieves the guide info's part length
     *
     * @param guideInfo guide info
     * @return part length
     */
    public static double getPartLength(EX_RG_GUIDE_INFO guideInfo) {
        // The guide info's gradeLevel is what is passed as the engine argument.
        return EngineApi.RG_GetPartLength(guideInfo.gradeLevel);
    }

    /**
     * Checks whether the current guide part is on the given road ID
     */
    public static boolean isRoadIdCurrent(int roadId) {
        // Fetches the guide info for the current part index and compares its kwt_RoadId with the
        // given id.
        int idx = getCurrentGuidePart();
        RG_GUIDE_INFO guideInfo = new RG_GUIDE_INFO();
        EngineApi.RG_GetGuideInfo(idx, guideInfo, false, true);
        return guideInfo.kwt_RoadId == roadId;
    }

    public static void clearStartTarget() {
        // Called by NaviMessageHandler when the touch-down-end message arrives.
        NaviEngine.getStartTargets().clearPoints();
    }
}
