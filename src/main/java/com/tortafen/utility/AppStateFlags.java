/*
 * Holds process-wide boolean flags as static fields. Callers set them to record that map data was
 * updated or loaded, that search, routing or GPS became active, and resetAllFlags returns every
 * flag to false. It also reads the map version through the native DBLib using the path from
 * DataDirectoryHelper2.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.jni.DBLib;

public class AppStateFlags {
    static boolean mapUpdated;
    static boolean dataLoaded;
    static boolean routeActive;
    static boolean searchActive;
    static boolean gpsActive;

    static {
        mapUpdated = false;
        dataLoaded = false;
        routeActive = false;
        searchActive = false;
        gpsActive = false;
    }

    /**
     * Passes the map path resolved for this context to the native DBLib call and returns its
     * result unchanged.
     */
    public static String getMapVersion(Context context) {
        return DBLib.GetMapVersion(DataDirectoryHelper2.getMapPath(context));
    }

    public static void setSearchActive() {
        searchActive = true;
    }

    public static boolean isSearchActive() {
        return searchActive;
    }

    public static void setRouteActive() {
        routeActive = true;
    }

    public static void setMapUpdated() {
        mapUpdated = true;
    }

    public static boolean isMapUpdated() {
        return mapUpdated;
    }

    public static void clearMapUpdated() {
        mapUpdated = false;
    }

    public static void setDataLoaded() {
        dataLoaded = true;
    }

    public static boolean isDataLoaded() {
        return dataLoaded;
    }

    public static void clearDataLoaded() {
        dataLoaded = false;
    }

    /**
     * True when either map update or data load has been flagged; clearing one flag leaves the
     * result true if the other is still set.
     */
    public static boolean isAnyDataReady() {
        return mapUpdated || dataLoaded;
    }

    public static void setGpsActive() {
        gpsActive = true;
    }

    public static boolean isGpsActive() {
        return gpsActive;
    }

    /**
     * Resets all five flags, unlike the per-flag clear methods, which touch one flag each.
     */
    public static void resetAllFlags() {
        routeActive = false;
        searchActive = false;
        gpsActive = false;
        mapUpdated = false;
        dataLoaded = false;
    }
}
