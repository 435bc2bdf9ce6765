/*
 * Plans a route straight to one destination by calling evvovo_api directly, not through EngineApi.
 * planRouteToPoint sets the engine's search position at the point and zooms there. It reads that
 * position back and, if found, clears existing guidance and resets the end position. It then
 * applies the vehicle's 3D mark and runs doRoutePlanDirect with route index 0. The outcome goes to
 * the caller through NaviEngine.handleRoutePlanResult, so success and failure reach the
 * RouteCallback the same way as in NaviEngine.
 */
package com.tortafen.navi;

import android.content.Context;

import com.tortafen.model.TargetPoint;
import com.tortafen.navi.vehicle.RouteOptionHelper;
import com.tortafen.navi.vehicle.VehicleMark;

import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.struct.POI_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;
import com.tortafen.utility.DebugLog;

public class DirectRouteHelper {
    /**
     * Returns true only when the engine's error code counts as success. A failed search position
     * read only skips the guide clearing: the route is still planned.
     */
    public static boolean planRouteToPoint(Context context, TargetPoint destPoint, String pointName, int vehicleIndex, int routeMethod, boolean avoidCost, RouteCallback callback) {
        setSearchPositionRaw(destPoint.getX(), destPoint.getY(), pointName, "", 0);

        boolean isDemoMode = false;

        POI_INFO pi = new POI_INFO();
        boolean bSearchPositionOk = evvovo_api.SYS_GetSearchPos(pi);
        int bEndResult = evvovo_api.UI_CheckEndPos();
        NaviEngine.logEndResult(bEndResult, bSearchPositionOk, isDemoMode);
        clearGuide(bSearchPositionOk);

        // A vehicle value of 0 is passed, so the mark is set only when vehicleIndex is zero or
        // more.
        setVehicleMark(vehicleIndex, 0);
        // Route index 0 is used, and auto start and auto reroute are always true here, instead of
        // being read from engine state as NaviEngine.doRoutePlan's callers do.
        boolean success = doRoutePlanDirect(0, new VehicleMark(vehicleIndex), routeMethod, avoidCost, true, true, callback);
        DebugLog.print("NaviEngine", "-bSuccess:" + success);
        return success;
    }

    public static void setVehicleMark(int vehicleIndex, int vehicleValue) {
        // A negative vehicle index or value skips the whole step, so no engine call is made.
        if (vehicleIndex >= 0 && vehicleValue >= 0) {
            VehicleMark selectedVehicle = new VehicleMark(vehicleIndex);
            int mark3DIndex = RouteOptionHelper.getVehicleDetail(selectedVehicle).getMarkIndex();
            // A negative mark index from the vehicle detail skips the engine call.
            if (mark3DIndex >= 0) {
                evvovo_api.MV3D_SetVehicleMark(mark3DIndex, vehicleValue);
            }
        }
    }

    private static void setSearchPositionRaw(int x, int y, String name, String addr, int seIdx) {
        evvovo_api.SYS_SetSearchPos(x, y, seIdx, name, addr);
        // Unlike NaviEngine.setSearchPosition, this zooms to the point instead of pausing the
        // map's centre movement.
        evvovo_api.UI_SetMapMoveMode((byte) 2, true, true);
        evvovo_api.MVR_SetZoom(x, y);
    }

    static void clearGuide(boolean bSearchPositionOk) {
        if (bSearchPositionOk) {
            evvovo_api.RG_GuideRemoveAll();
            evvovo_api.UI_SetMapMoveMode((byte) 2, true, true);
            evvovo_api.UI_SetEndPos(false, false);
        }
    }

    // same as NaviEngine.doRoutePlan, but calls evvovo_api directly
    static boolean doRoutePlanDirect(int rpIdx, VehicleMark vehicleMark, int routeMethod, boolean avoidCost, boolean isAutoStartPos, boolean isAutoReroute, RouteCallback callback) {
        boolean isSuccess = false;
        // Vehicle value
        int vehicleValue = RouteOptionHelper.getVehicleValue(vehicleMark);

        NaviEngine.logRoutePlan(rpIdx, vehicleMark, routeMethod, avoidCost, isAutoStartPos, isAutoReroute, vehicleValue);

        // The caller's avoid flag is inverted into the engine's paid-road flag: avoidCost true
        // plans without paid roads.
        boolean bUsePaidRoad = !avoidCost;
        WrapInt errCode = new WrapInt();
        evvovo_api.UI_SetRpIdx(rpIdx);
        evvovo_api.UI_SetRoutePlanOption(rpIdx, vehicleValue, routeMethod, bUsePaidRoad, true);

        // The engine fills errCode, which is the only result read afterwards.
        evvovo_api.UI_RoutePlan(isAutoStartPos, isAutoReroute, true, 0, errCode, true);

        isSuccess = NaviEngine.handleRoutePlanResult(errCode, callback);
        return isSuccess;
    }
}
