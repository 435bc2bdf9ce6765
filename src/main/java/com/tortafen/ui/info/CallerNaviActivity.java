/*
 * Resolves a navigation destination that arrives before the screen can route it, and starts route
 * planning through onGotoClick. The destination is either caller data held in a static slot or a
 * geo address held in GeoAddressState. runCallerApiIfExist geocodes the waiting caller address,
 * clears the start and destination targets, starts the goto flow and then empties the slot.
 * runCallerAddressIfExist runs the address path only when no caller data waits, so caller data
 * takes priority. getPendingTargetPoint turns the stored geo result into a TargetPoint and clears
 * GeoAddressState after reading it.
 */
package com.tortafen.ui.info;

import android.graphics.Point;
import android.util.Log;

import com.tortafen.api.model.CallerData;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.geo.GeoAddressState;
import com.tortafen.utility.geo.GeoType;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public abstract class CallerNaviActivity extends UIInfoBase {

    /**
     * Static, so it is shared by this class and every subclass instance and outlives any single
     * activity; a value set here stays until a goto flow or a clear call empties it.
     */
    protected static CallerData pendingCallerData;

    public static CallerData getPendingCallerData() {
        return pendingCallerData;
    }

    public static void setPendingCallerData(CallerData callerData) {
        pendingCallerData = callerData;
    }

    public static void clearPendingCallerData() {
        pendingCallerData = null;
    }

    public static boolean isPendingCallerEmpty() {
        return pendingCallerData == null;
    }

    public void runCallerApiIfExist() {
        Log.d(logTag, "runCallerApiIfExist()");
        // Only data that isValid accepts is geocoded and routed; any other value stays in the slot
        // untouched.
        if (isValid(pendingCallerData)) {
            // The converted object is written back, so later readers of the slot see the resolved
            // latitude and longitude.
            pendingCallerData = convertCallerPosition(pendingCallerData);
            // 清空起點與目的地
            NaviEngine.getStartTargets().clearPoints();
            NaviEngine.getDestTargets().clearPoints();

            // The slot is emptied only after onGotoClick returns, so code reached from onGotoClick
            // can still read the caller data.
            onGotoClick();
            clearPendingCallerData();
        }
    }

    /**
     * Mutates and returns the same object; with a null or empty address, or no search hit, the
     * coordinates stay as they were and markResolved is not called.
     */
    public CallerData convertCallerPosition(CallerData data) {
        // Look up the address and store its WGS84 position
        String address = data.getAddress();
        if (address != null && address.length() > 0) {
            NDB_RESULT result = PoiSearch.getFirstByName(address);
            if (result != null) {
                // The search hit's x and y are converted to a latitude and longitude position
                // before being copied into the caller data.
                KwPosition position = EvvovoApi.PROJ_MaptoWGS84(result.x, result.y);
                data.setLatitude(position.getLatitude());
                data.setLongitude(position.getLongitude());

                data.markResolved();
            }
        }
        return data;
    }




    public void runCallerAddressIfExist()
    {
        Log.i(logTag, "runCallerAddressIfExist()");

        // Address handling runs only for a waiting geo destination, not while a lookup is busy or
        // caller data is waiting.
        if(!GeoAddressState.isEmpty() && !GeoAddressState.isBusy() &&
                pendingCallerData == null) { // Caller API data has first priority

            checkNavigationAddress();
        }

    }

    /**
     * When the geo type is an address and the engine is ready, the address must match a search
     * hit; a miss shows the route failure dialog, clears the geo state and returns. In every other
     * case, including a non-address type or an engine that is not ready, the targets are cleared
     * and the goto flow starts anyway.
     */
    void checkNavigationAddress() {
        boolean needToCheckAddress = GeoAddressState.getType() == GeoType.GEO_ADDRESS;
        boolean isEngineReady = NaviEngine.isEngineInitOk();
        boolean hasNavigtaionAddress = GeoAddressState.getAddress() != null;
        Log.d(logTag, "isEngineReady:" + isEngineReady + "\nneedToCheckAddress:" + needToCheckAddress + "\nhasNavigtaionAddress:" + hasNavigtaionAddress + "\n");

        if (needToCheckAddress && isEngineReady && hasNavigtaionAddress) {
            NDB_RESULT result = PoiSearch.getFirstByName(GeoAddressState.getAddress());
            if (result == null)//address is not exist
            {
                Dialogs.buildRoutePlanFailDialog(this).show();
                GeoAddressState.clear();
                return;
            }
            // Kept in GeoAddressState so getPendingTargetPoint can build the target from it later.
            GeoAddressState.setResult(result);
        }

        // 清空起點與目的地
        NaviEngine.getStartTargets().clearPoints();
        NaviEngine.getDestTargets().clearPoints();
        onGotoClick();
    }




    // 以caller API目的地經緯度建立目標點
    protected TargetPoint createCallerTargetPoint(CallerData data) {
        // Coordinates come from the static slot, and the conversion takes longitude before
        // latitude.
        Point point = EvvovoApi.convertWgs84LonLatToMap(pendingCallerData.getLongitude(), pendingCallerData.getLatitude());


        int px = point.x;
        int py = point.y;

        // Emptying the slot here consumes the caller data, so the same destination is not routed
        // again from it.
        pendingCallerData = null;

        return new TargetPoint(px, py, -1, "");
    }

    /**
     * Returns null when the geo type is neither an address nor WGS84; in both matched branches the
     * stored value is read before GeoAddressState is cleared.
     */
    protected TargetPoint getPendingTargetPoint() {
        TargetPoint target = null;

        GeoType geoType = GeoAddressState.getType();
        if (geoType == GeoType.GEO_ADDRESS) {
            NDB_RESULT result = GeoAddressState.getResult();
            GeoAddressState.clear();
            target = new TargetPoint(result);

        } else if (geoType == GeoType.GEO_WGS84) {
            KwPosition coord = GeoAddressState.getPosition();
            GeoAddressState.clear();
            // The coordinate text becomes the target's display name.
            target = new TargetPoint(coord, coord.getCoordinateText());
        }
        return target;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
