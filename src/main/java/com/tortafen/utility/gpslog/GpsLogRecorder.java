/*
 * Stores the GPS log switch in shared preferences and, separately, records raw NMEA sentences.
 * startRecord opens a new file and registers a listener with the LocationManager; each sentence is
 * then appended and flushed on the main thread. Listener and writer live in static fields, and a
 * non-null listener marks recording as running.
 */
package com.tortafen.utility.gpslog;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import com.tortafen.utility.NaviSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The GPS log setting ("recordGpsLog" in NaviKing2_Settings) and the recording it turns on: the
 * GPS receiver's NMEA sentences written to a file under the app's files folder, GpsLog/.
 */
public class GpsLogRecorder {

	static OnNmeaMessageListener nmeaListener;
	static FileWriter writer;

	public static boolean isGpsLogEnabled(Context context) {
		return NaviSettings.getPrefs(context, "NaviKing2_Settings").getBoolean("recordGpsLog", false);
	}

	public static void setGpsLogEnabled(Context context, boolean enabled) {
		SharedPreferences.Editor editor = NaviSettings.getPrefs(context, "NaviKing2_Settings").edit();
		editor.putBoolean("recordGpsLog", enabled);
		// commit writes synchronously, so the new value is stored when the method returns.
		editor.commit();
	}

	/** Starts recording into a new file; a second call while recording does nothing. */
	public static void startRecord(Context context) {
		if (nmeaListener != null)
			return;
		try {
			File folder = new File(context.getExternalFilesDir(null), "GpsLog");
			folder.mkdirs();
			// The millisecond time in the name gives each recording its own file rather than
			// appending to an earlier one.
			writer = new FileWriter(new File(folder, "GPS_LOG_" + System.currentTimeMillis() + ".nmea"));
			nmeaListener = new OnNmeaMessageListener() {
				@Override
				public void onNmeaMessage(String message, long timestamp) {
					try {
						writer.write(message);
						// Flushing after each sentence keeps the file current even if the process
						// ends without closing the writer.
						writer.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// The handler on the main looper makes onNmeaMessage run on the main thread.
			manager.addNmeaListener(nmeaListener, new Handler(Looper.getMainLooper()));
		} catch (Exception e) {
			// No storage or no location permission: nothing is recorded.
			e.printStackTrace();
			nmeaListener = null;
		}
	}
}
