/*
 * Callback that takes the camera id of a tapped route row.
 */
package com.tortafen.widget;

/**
 * Told by KmptRouteAdapter when the CCTV camera of a route section is tapped.
 */
public interface RouteAdapterListener {
	void onCctvClick(String cameraId);
}
