/*
 * Keeps three boolean flags for the 10-, 20- and 30-day remaining-time thresholds in
 * NaviKing2_Register. Every flag defaults to true and is written independently; nothing here links
 * the three or computes the remaining days.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class RemainDayPrefs {

	public static boolean isRemainDayLessThan10Day(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		// Reads true on a fresh install, or whenever this key is absent from the store.
		boolean bRet = sp.getBoolean("RemainDayLessThan10Day", true);
		return bRet;
	}
	
	/**
	 * Writing one threshold flag leaves the others alone: storing false for 10 days leaves the 20-
	 * and 30-day flags at their previous values.
	 */
	public static void setRemainDayLessThan10Day(Context context, boolean b) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putBoolean("RemainDayLessThan10Day", b);
		ed.commit();
	}	

	public static boolean isRemainDayLessThan20Day(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		boolean bRet = sp.getBoolean("RemainDayLessThan20Day", true);
		return bRet;
	}
	
	public static void setRemainDayLessThan20Day(Context context, boolean b) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putBoolean("RemainDayLessThan20Day", b);
		ed.commit();
	}	
	
	public static boolean isRemainDayLessThan30Day(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		boolean bRet = sp.getBoolean("RemainDayLessThan30Day", true);
		return bRet;
	}
	
	public static void setRemainDayLessThan30Day(Context context, boolean b) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putBoolean("RemainDayLessThan30Day", b);
		ed.commit();
	}	
	
}
