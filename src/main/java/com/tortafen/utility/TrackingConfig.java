package com.tortafen.utility;

/**
 * Tracking settings: log tag and switch.
 */
public class TrackingConfig {

	/**
	 * Tag used for tracking logs.
	 */
    public static String trackingTag = "NavikingTracking";

	/**
	 * Switch for tracking logs.
	 */
    public static boolean trackingEnabled = DebugLogger.trackingDebug;
}
