/*
 * Reads and writes one int preference through SettingEngine's preferences and editor.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.navi.SettingEngine;

/**
 * Navigation screen settings kept in the engine preferences.
 */
public class TUIUtil {
	static final String KEY_REMAIN_MODE = "remainMode";

	/** Which remain value (0 to 3) the guidance bar shows. */
	public static int getRemainMode(Context context) {
		// Returns 0 when the key has never been written.
		return SettingEngine.getPrefs(context).getInt(KEY_REMAIN_MODE, 0);
	}

	public static void setRemainMode(Context context, int mode) {
		// Stores the mode as given; nothing here checks the 0 to 3 range.
		SettingEngine.getPrefsEditor(context).putInt(KEY_REMAIN_MODE, mode).commit();
	}
}
