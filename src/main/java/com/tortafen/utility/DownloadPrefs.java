/*
 * Remembers the chosen download type and SD card as integer indices, plus a flag marking a map
 * database download in progress, all in NaviKing2_Settings. The public static int fields give the
 * unset, none and first values that the getters and callers compare against.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class DownloadPrefs {
	/**
	 * The getters read these static fields at call time, so the default they return follows each
	 * field's current value.
	 */
	public static int downloadTypeUnset = -1;
	public static int downloadTypeNone = 0;
	public static int downloadTypeFirst = 1;
	
	public static int sdcardUnset = -1;
	public static int sdcardNone = 0;
	public static int sdcardFirst = 1;
	
	public static int getSelectedDownloadType(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Returns downloadTypeUnset, -1, when no selection has been saved. Any int is stored as
		// given, with no range check.
		return sp.getInt("selected_download_type", downloadTypeUnset);
	}
	
	public static void setSelectedDownloadType(Context context, int selectedIdx){
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putInt("selected_download_type", selectedIdx);
		ed.commit();
	}
	
	public static int getSelectedDownloadSdcard(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Returns sdcardUnset, -1, when no card index has been saved.
		return sp.getInt("selected_download_sdcard", sdcardUnset);
	}
	
	public static void setSelectedDownloadSdcard(Context context, int sdcardIdx){
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putInt("selected_download_sdcard", sdcardIdx);
		ed.commit();
	}
	
	public static boolean isDownloadingMapDB(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Reads false until setDownloadingMapDB stores true.
		return sp.getBoolean("isDownloadingMapDB", false);
	}
	
	public static void setDownloadingMapDB(Context context, boolean b) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putBoolean("isDownloadingMapDB", b);
		ed.commit();
	}
}
