/*
 * Keeps a running total in static fields under the class lock. The total grows only when stop or
 * getAccumulatedMeter runs, each adding the straight line since the previous such call.
 */
package com.tortafen.utility.distance;

import android.location.Location;

import com.tortafen.utility.LocationService;

/**
 * Counts the metres driven while counting is on, from the locations LocationService receives:
 * each update adds the straight distance from the last location counted to the newest one.
 */
public class DriveDistanceCounter {
	private static boolean counting;
	private static double metres;
	private static Location last;

	public static synchronized void start() {
		counting = true;
		// Starting from the present location keeps any movement made before start out of the
		// total.
		last = LocationService.getLastLocation();
	}

	public static synchronized void stop() {
		update();
		counting = false;
	}

	public static synchronized void reset() {
		metres = 0;
		last = LocationService.getLastLocation();
	}

	/** Whole metres counted so far. */
	public static synchronized String getAccumulatedMeter() {
		update();
		// The cast truncates, so 120.7 m reads "120".
		return String.valueOf((int) metres);
	}

	private static void update() {
		Location now = LocationService.getLastLocation();
		if (counting && now != null) {
			if (last != null) {
				metres += last.distanceTo(now);
			}
			last = now;
		}
	}
}
