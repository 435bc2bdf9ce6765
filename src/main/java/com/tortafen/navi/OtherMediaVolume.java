/*
 * Stores a two-level volume choice as one boolean preference, true for VOLUME_LOW and false for
 * VOLUME_NORMAL, and converts it back when read.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

public class OtherMediaVolume {

	public static int VOLUME_NORMAL = 0;
	public static int VOLUME_LOW = 1;
	
	public static String keyOtherMediaVolumeLow = "setOtherMediaVolumeLow";
	
	public static int getOtherMediaVolume(Context context){
		if(isOtherMediaVolumeLow(context))
			return VOLUME_LOW;
		else
			return VOLUME_NORMAL;
	}
	
	public static void setOtherMediaVolume(Context context, int value){

		// Any value other than VOLUME_LOW, for example 5, is stored as normal.
		boolean volumeLow = (value == VOLUME_LOW);
		
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyOtherMediaVolumeLow, volumeLow);
		editor.commit();
		
	}
	
	/**
	 * Calls SettingEngine.ensurePrefs with the context before reading prefs. When nothing is
	 * stored the result is true, so getOtherMediaVolume then returns VOLUME_LOW.
	 */
	public static boolean isOtherMediaVolumeLow(Context context){
		
		SettingEngine.ensurePrefs(context);
		
		return SettingEngine.prefs.getBoolean(keyOtherMediaVolumeLow, true);
		
	}
	
	
	//////// Refresh & Apply Setting
	
	public static void refresh(){
		init();
	}
	
	public static void init(){
		
	}
	
}
