/*
 * Keeps two 3D map display switches, for buildings and landmarks, in SettingEngine's shared
 * preferences and pushes them to the native engine. Each switch has a getter and a setter that
 * only touch preferences, an apply method that only calls the engine, and an applySaved method
 * that reads the stored value and applies it. A switch that has never been stored reads as true.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.navi.jni.EngineApi$Setting;

public class Building3DSetting {

	
	public static String keyCitymodel = "showCitymodel";
	public static String keyLandMark = "showLandMark";
	
    /**
     * Takes no Context and reads SettingEngine.prefs directly, so that field must already be set
     * before this is called.
     */
    public static boolean getCitymodel(){
    	return SettingEngine.prefs.getBoolean(keyCitymodel, true);
    }

    public static void setCitymodel(Context context, boolean yes){
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyCitymodel, yes);
		editor.commit();
		
    }  
    public static void applyCitymodel3D(boolean yes){
    	EngineApi$Setting.MV3D_ShowBuilding(yes);
    }
    
    static void applySavedCitymodel(){
    	applyCitymodel3D(SettingEngine.prefs.getBoolean(keyCitymodel, true));
    }
	
    
    public static boolean getLandMark(){
    	return SettingEngine.prefs.getBoolean(keyLandMark, true);
    }

    public static void setLandMark(Context context, boolean yes){
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyLandMark, yes);
		editor.commit();
		
    }
    
    public static void applyLandMark(boolean yes){
    	
    	EngineApi$Setting.MV3D_ShowLandmark(yes);
     	
    	SettingEngine.log("Set Show Landmark : "+yes);
    }
    
    static void applySavedLandMark(){
    	applyLandMark(SettingEngine.prefs.getBoolean(keyLandMark, true));
    }
	
}
