/*
 * Keeps a process-wide list of avoidance items and pushes each one into the native routing engine
 * as soon as it is added. applyAvoidance turns an item's type into the matching engine call, and
 * clearAvoidance empties the list and resets the engine's avoid set together, so the two stay in
 * step.
 */
package com.tortafen.navi;

import android.app.Activity;

import com.tortafen.model.navi.AvoidanceItem;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;

public class AvoidanceManager {

    public static String TAG = "AvoidanceManager";
    public static ArrayList<AvoidanceItem> avoidanceList;

    /**
     * Creates the list on first use, and again if the public field has been set to null, so
     * callers always get a usable list.
     */
    static ArrayList<AvoidanceItem> getAvoidanceList() {

        if(avoidanceList == null) {
            avoidanceList = new ArrayList<AvoidanceItem>();
        }

        return avoidanceList;

    }

    public static void addAvoidance(Activity activity, AvoidanceItem item) {
        getAvoidanceList().add(item);
        applyAvoidance(item);
    }

    /**
     * Types other than 0, 1 and 2 fall through the switch and add nothing to the engine.
     */
    static void applyAvoidance(AvoidanceItem item) {

        switch(item.getType()) {

            // road id
            case 0:
                DebugLog.log(TAG, "AvoidId:" + item.getRoadId());
                EngineApi.avoid_add_road_id(item.getRoadId());
                break;

            // single position
            case 1:
                EngineApi.avoid_add_position(item.getX(), item.getY());
                break;

            // square area around the position
            case 2:
                // The area is the square around the point, with half-side radius: x=100, y=200,
                // radius=10 gives the corners (90,190) and (110,210).
                EngineApi.avoid_add_area(item.getX() - item.getRadius(), item.getY() - item.getRadius(), item.getX() + item.getRadius(), item.getY() + item.getRadius());
                break;

        }

    }

    public static void clearAvoidance() {

        DebugLog.log(TAG, "ClearAvoidance");

        // The list and the engine are cleared together, so that a later addAvoidance starts from
        // an empty set in both.
        getAvoidanceList().clear();
        EngineApi.avoid_reset();

    }

    private static int mode;

    public static void setMode(int mode) {
        AvoidanceManager.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

}
