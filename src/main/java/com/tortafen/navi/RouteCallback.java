/*
 * Receives a route plan's outcome: success, or failure with its result.
 */
package com.tortafen.navi;

public interface RouteCallback {
    void onRouteSucceeded();

    void onRouteFailed(RoutePlanResult result);
}
