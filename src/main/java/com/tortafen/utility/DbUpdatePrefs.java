/*
 * Keeps two independent boolean flags, one for VR data and one for map data, in the
 * NaviKing2_DBUpdate store. Each reads false until its setter writes true, and each setter commits
 * synchronously.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class DbUpdatePrefs {	
	public static boolean hasNewVRData(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_DBUpdate");
		return sp.getBoolean("hasNewVRData", false);
	}
	
	public static void setHasNewVRData(Context context, boolean hasNewData) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_DBUpdate");
		Editor e = sp.edit();
		e.putBoolean("hasNewVRData", hasNewData);
		e.commit();
	}
	
	
	public static boolean hasNewMapData(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_DBUpdate");
		return sp.getBoolean("hasNewMapData", false);
	}
	
	/**
	 * Touches only the map flag; the VR flag keeps whatever value it had.
	 */
	public static void setHasNewMapData(Context context, boolean hasNewData) {
			SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_DBUpdate");
		Editor e = sp.edit();
		e.putBoolean("hasNewMapData", hasNewData);
		e.commit();
	}
	
}
