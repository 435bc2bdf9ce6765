/*
 * Stores two display switches, TMC view and CCTV view, both defaulting to true. The readers call
 * ensurePrefs with their context first. Only the TMC value has an apply path, which passes it to
 * SettingEngine.setExtInfoBool with fixed arguments 2 and id 0.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

public class TrafficCameraView {

	public static String keyTMCView = "showTMCView";
	public static String keyCCTVView = "showCCTVView";
	
	public static void applyTmcView(boolean isTmcView){
		
    	int id = 0;
    	
		SettingEngine.setExtInfoBool(2, id, isTmcView);
	}
	
	public static boolean isTmcView(final Context context){
		
		// ensurePrefs runs before prefs is read here, while the setters go through getPrefsEditor
		// instead.
		SettingEngine.ensurePrefs(context);
		
		return SettingEngine.prefs.getBoolean(TrafficCameraView.keyTMCView, true);
		
	}
	
	public static void setTmcView(final Context context, boolean isTmcView){
		
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyTMCView, isTmcView);
		editor.commit();
		
	}
	
	public static boolean isCctvView(final Context context){
		
		SettingEngine.ensurePrefs(context);
		
		return SettingEngine.prefs.getBoolean(TrafficCameraView.keyCCTVView, true);
		
	}
	
	public static void setCctvView(final Context context, boolean isCctvView){
		
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyCCTVView, isCctvView);
		editor.commit();
		
	}

}
