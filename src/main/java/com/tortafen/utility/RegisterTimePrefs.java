/*
 * Reads and writes the registration server time and expired time as strings in NaviKing2_Register,
 * using the same keys as RegisterPrefs, so writes through either class are seen by both. Unset
 * values read back as the empty string.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class RegisterTimePrefs {
	

	public static String getRegisterServerTime(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		String serverTime = sp.getString("RegisterServerTime", "");
		return serverTime;
	}

	public static void setRegisterServerTime(Context context, String serverTime) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putString("RegisterServerTime", serverTime);
		ed.commit();
	}

	public static String getRegisterExpiredTime(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		String expiredTime= sp.getString("RegisterExpiredTime", "");
		return expiredTime;
	}

	/**
	 * Stored as given, so an empty string reads the same as a value that was never set.
	 */
	public static void setRegisterExpiredTime(Context context, String expiredTime) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putString("RegisterExpiredTime", expiredTime);
		ed.commit();
	}
	

}
