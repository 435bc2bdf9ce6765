/*
 * Tracks in static state whether a CCTV alert is currently active. markCctvFound records the time
 * a key was detected, but drops a key seen again within repeatIntervalMs. refreshCctvState ends
 * the active state checkTimeoutMs after the last accepted detection. The CCTV data, speed and id
 * are plain holders that set and get their values.
 */
package com.tortafen.navi;

import android.util.Log;

import com.tortafen.utility.DebugLog;

import java.util.HashMap;

/**
 * 這個Class管理CCTV快照狀態， Alert and do not repeat
 */
public class CctvManager {

    public static String TAG = "CCTVManager";
    /**
     * The active state lasts 15 seconds after the last accepted detection.
     */
    public static int checkTimeoutMs = DebugLog.isDebugEnabled() ? 15000 : 15000;
    /** 默認是一分鐘才會可以再次觸發 */
    public static int repeatIntervalMs = DebugLog.isDebugEnabled() ? 60000 : 60000;

    /**
     * -1 means no active CCTV; any other value is the System.currentTimeMillis of the last
     * accepted detection.
     */
    private static long lastFoundTime = -1;
    private static HashMap<String, Long> checkTable = new HashMap<String, Long>();
    private static final boolean DEBUG = DebugLog.isDebugEnabled();
    private static String cctvData = "";
    private static int speedKmh = 0;
    private static int cctvId = -1;

    /** 逾時就清除狀態並回傳false，否則回傳目前是否有CCTV */
    public static boolean refreshCctvState() {

        boolean isActive = lastFoundTime != -1;
        // Example: a detection saved at t=1000 ms and checked at t=16000 gives 16000 >= 16000, so
        // the state is cleared and false is returned.
        if (isActive && System.currentTimeMillis() >= lastFoundTime + checkTimeoutMs) {
            clearCctvState();
            return false;
        }

        return isActive;

    }

    public static void markCctvFound(String k) {

        if (DEBUG) {
            Log.i(TAG, "[Set]setFoundCCTVDataAndSetCurrentTime:" + k);
        }

        Long lastFoundTime = checkTable.get(k);
        if (lastFoundTime == null) {
            saveCheckEntry(k);
        } else {
            // Example: a key saved at 0 ms and seen again at 30000 is dropped; seen at 60001 it is
            // saved again. A dropped key leaves lastFoundTime alone, so the timeout still counts
            // from the earlier save.
            boolean isOverInterval = System.currentTimeMillis() > lastFoundTime + repeatIntervalMs;
            if (isOverInterval) {
                saveCheckEntry(k);
            } else {
                if (DEBUG) {
                    Log.i(TAG, "-[Drop]" + k);
                }
            }
        }
    }

    static void saveCheckEntry(String k) {
        if (DEBUG) {
            Log.i(TAG, "-[Save]Set to check table:" + k);
        }
        lastFoundTime = System.currentTimeMillis();
        checkTable.put(k, lastFoundTime);
    }

    static void clearCctvState() {
        if (DEBUG) {
            Log.i(TAG, "[Clear]Out of display range...");
        }
        // Only the active flag is reset; checkTable keeps its times, so repeat suppression still
        // applies after a clear.
        lastFoundTime = -1;
    }

    public static boolean hasCctv() {
        return lastFoundTime != -1;
    }

    public static String getCctvData() {
        return cctvData;
    }

    public static void setCctvData(String cctvData) {
        CctvManager.cctvData = cctvData;
    }

    public static String getSpeedText() {
        // A positive speed such as 60 gives "60km/h"; zero or a negative speed gives an empty
        // string.
        return speedKmh > 0 ? speedKmh + "km/h" : "";
    }

    public static void setSpeedKmh(int speedKmh) {
        CctvManager.speedKmh = speedKmh;
    }

    public static void resetCctvState() {
        clearCctvState();
    }

    public static void setCctvId(int cctvId) {
        CctvManager.cctvId = cctvId;
    }

    public static int getCctvId() {
        return cctvId;
    }

}
