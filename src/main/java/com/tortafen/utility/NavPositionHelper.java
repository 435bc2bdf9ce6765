/*
 * Turns the navigation engine's target points into PlaceInfo values that hold only coordinates,
 * with every text field empty. getActiveRoute picks the target set: the destination targets while
 * guide mode is on, and the start targets otherwise. The start, destination and pass getters each
 * read their point from that set. A missing point becomes coordinates 0,0, except the start point,
 * which falls back to the device's current position.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.model.KwPosition;
import com.tortafen.model.PlaceInfo;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.TargetPointManager;

public class NavPositionHelper {
    /**
     * Uses the route's start point when one is set. Otherwise it uses the current position, which
     * is read only after LocationService.init() has set up the location manager.
     */
    public static PlaceInfo getStartPosition(Context appContext) {
        TargetPointManager targs = getActiveRoute();
        TargetPoint startPoint = targs.getStartPoint();

        PlaceInfo placeInfo;

        if (startPoint != null) {
            // PlaceInfo takes longitude before latitude, the same order in every constructor call
            // here.
            placeInfo = new PlaceInfo("", "", startPoint.getPosition().getLongitude(), startPoint.getPosition().getLatitude(), "", "", "");
        } else {
            LocationService.init(appContext);

            // no start point set: fall back to the current position
            KwPosition kp = LocationService.getCurrentPosition(appContext);
            placeInfo = new PlaceInfo("", "", kp.getLongitude(), kp.getLatitude(), "", "", "");
        }

        return placeInfo;
    }

    /**
     * Coordinates 0,0 stand for "no point"; callers cannot tell this value apart from a real point
     * at 0,0.
     */
    public static PlaceInfo emptyPosition() {
        return new PlaceInfo("", "", 0, 0, "", "", "");
    }

    public static PlaceInfo getDestPosition() {
        TargetPointManager targs = getActiveRoute();
        TargetPoint destPoint = targs.getDestPoint();

        PlaceInfo placeInfo;

        if (destPoint != null) {
            placeInfo = new PlaceInfo("", "", destPoint.getPosition().getLongitude(), destPoint.getPosition().getLatitude(), "", "", "");
        } else {
            // Same value as emptyPosition(), but this branch also logs that the destination is
            // missing.
            placeInfo = new PlaceInfo("", "", 0, 0, "", "", "");
            DebugLogger.log(TrackingConfig.trackingEnabled,
                    TrackingConfig.trackingTag,
                    " getDestPosition is null");
        }

        return placeInfo;
    }

    /**
     * The route's pass point, or emptyPosition() when none is set.
     */
    public static PlaceInfo getPassPosition() {
        TargetPointManager targs = getActiveRoute();
        TargetPoint passPoint = targs.getPassPoint();

        PlaceInfo placeInfo;

        if (passPoint != null) {
            placeInfo = new PlaceInfo("", "", passPoint.getPosition().getLongitude(), passPoint.getPosition().getLatitude(), "", "", "");
        } else {
            placeInfo = emptyPosition();
        }

        return placeInfo;
    }

    static TargetPointManager getActiveRoute() {
        TargetPointManager targs;

        // The set is chosen again on every call, so getters called on either side of a guide-mode
        // change may read from different sets.
        if (NaviEngine.isGuideModeOn()) {
            targs = NaviEngine.getDestTargets();
        } else {
            targs = NaviEngine.getStartTargets();
        }

        return targs;
    }
}
