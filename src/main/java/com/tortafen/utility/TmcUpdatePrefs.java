/*
 * Reads the TMC update time as a long from NaviKing2_Settings, returning 0 when none is stored.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class TmcUpdatePrefs {
	public static long getTmcUpdateTime(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		return sp.getLong("TMC_UPDATE_TIME", 0L);
	}
}
