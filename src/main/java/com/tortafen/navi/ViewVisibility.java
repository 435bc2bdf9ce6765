/*
 * Stores six on/off map view preferences. Each has a getter that reads SettingEngine.prefs with a
 * default of true and a setter that commits through an editor from SettingEngine.getPrefsEditor.
 * Nothing in this class pushes the values to the engine.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

public class ViewVisibility {

	
	/**
	 * These key strings are persisted names. Changing one leaves values saved under the old name
	 * unread, so that view falls back to true.
	 */
	public static String keyComplexSimView = "showComplexSimView";
	public static String keyComplexRoadView = "showComplexRoadView";
	public static String keyRoadDirectionView = "showRoadDirectionView";
	public static String keyMultiRoadDirectionView = "showMultiRoadDirectionView";
	public static String keyNationalBuildingView = "showNationalBuildingView";
	public static String keyDestinationLineView = "destinationLineView";
	
	
    /**
     * Takes no Context, so it depends on SettingEngine.prefs having been set; the other getters
     * here share this requirement.
     */
    public static boolean getComplexSimView(){
    	return SettingEngine.prefs.getBoolean(keyComplexSimView, true);
    }

    /**
     * commit writes synchronously, so the value is stored when this returns.
     */
    public static void setComplexSimView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyComplexSimView, yes);
		editor.commit();
    }
    
    public static boolean getComplexRoadView(){
    	return SettingEngine.prefs.getBoolean(keyComplexRoadView, true);
    }

    public static void setComplexRoadView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyComplexRoadView, yes);
		editor.commit();
    }
    
    public static boolean getRoadDirectionView(){
    	return SettingEngine.prefs.getBoolean(keyRoadDirectionView, true);
    }

    public static void setRoadDirectionView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyRoadDirectionView, yes);
		editor.commit();
    }
    
    public static boolean getMultiRoadDirectionView(){
    	return SettingEngine.prefs.getBoolean(keyMultiRoadDirectionView, true);
    }

    public static void setMultiRoadDirectionView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyMultiRoadDirectionView, yes);
		editor.commit();
    }
    
    public static boolean getNationalBuildingView(){
    	return SettingEngine.prefs.getBoolean(keyNationalBuildingView, true);
    }

    public static void setNationalBuildingView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyNationalBuildingView, yes);
		editor.commit();
    }
    
    /**
     * This key has no show prefix, unlike the others. Keep it as it is so values already saved
     * still load.
     */
    public static boolean getDestinationLineView(){
    	return SettingEngine.prefs.getBoolean(keyDestinationLineView, true);
    }

    public static void setDestinationLineView(Context context, boolean yes){
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyDestinationLineView, yes);
		editor.commit();
    }
}
