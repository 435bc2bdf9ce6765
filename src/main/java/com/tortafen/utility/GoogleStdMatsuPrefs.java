/*
 * Handles the GoogleStdMatsuSuccess key in two ways: as a marker through AuthVersionStore's save,
 * clear and match calls, and as a raw string read and written directly in the NaviKing2_Register
 * store. The get/read and set/save pairs are identical.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GoogleStdMatsuPrefs {
	public static boolean isGoogleStdMatsuSuccess(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "GoogleStdMatsuSuccess");
	}
	
	public static void setGoogleStdMatsuSuccess(Context context) {
		AuthVersionStore.saveAuthValue(context, "GoogleStdMatsuSuccess");
	}
	
	public static void clearGoogleStdMatsuSuccess(Context context) {
		AuthVersionStore.clearAuthValue(context, "GoogleStdMatsuSuccess");
	}	
	
	public static String getGoogleStdMatsuValue(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		// Returns the empty string when nothing is stored under the key.
		String strAuth = sp.getString("GoogleStdMatsuSuccess", "");
		return strAuth;
	}
	
	public static void setGoogleStdMatsuValue(Context context, String strAuth) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putString("GoogleStdMatsuSuccess", strAuth);
		ed.commit();
	}		
	
	/**
	 * Uses the same key, store and empty-string default as getGoogleStdMatsuValue, so the two
	 * return identical results.
	 */
	public static String readGoogleStdMatsuValue(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		String strAuth = sp.getString("GoogleStdMatsuSuccess", "");
		return strAuth;
	}
	
	/**
	 * Writes exactly what setGoogleStdMatsuValue writes, so a value stored by either pair is read
	 * back by both.
	 */
	public static void saveGoogleStdMatsuValue(Context context, String strAuth) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putString("GoogleStdMatsuSuccess", strAuth);
		ed.commit();
	}	
}
