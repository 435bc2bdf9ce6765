/*
 * Saves the chosen GPS source as the ordinal of a GpsSourceType and returns it as a plain int,
 * defaulting to SYSTEM's ordinal.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SystemLocationPrefs {
	public static int getSystemLocationIndex(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		return sp.getInt("systemLocationIndex", GpsSourceType.SYSTEM.ordinal());
	}
	
	public static void setSystemLocationIndex(Context context, GpsSourceType currentSource) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		// Only the ordinal is stored, so reordering the GpsSourceType constants changes what saved
		// values mean; a null source throws NullPointerException.
		ed.putInt("systemLocationIndex", currentSource.ordinal());
		ed.commit();
	}

}
