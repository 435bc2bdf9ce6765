/*
 * Writes info-level lines under the ZoomTracker tag only while DebugLog is enabled. For example,
 * trackZoom(2, true) logs "zoom in, view mode 2".
 */
package com.tortafen.utility.tracking;

import android.util.Log;

import com.tortafen.utility.DebugLog;

/**
 * Logs the zoom actions per view mode on the navigation map (debug builds only).
 */
public class ZoomTracker {
	static final String TAG = "ZoomTracker";

	public static void trackZoom(int viewMode, boolean zoomIn) {
		if (DebugLog.isEnabled()) {
			Log.i(TAG, "zoom " + (zoomIn ? "in" : "out") + ", view mode " + viewMode);
		}
	}

	public static void trackScale(int viewMode) {
		if (DebugLog.isEnabled()) {
			Log.i(TAG, "scale, view mode " + viewMode);
		}
	}
}
