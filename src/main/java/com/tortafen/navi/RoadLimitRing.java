/*
 * Stores two integer ring-type settings for road limits, both defaulting to 2. Setting the ring
 * type also passes the value to SettingEngine.setExtInfoInt, while the rule ring type is only
 * stored. applyRoadLimitRule turns a rule choice into a threshold, sends it to the engine and logs
 * it.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.navi.jni.EngineApi$Setting;

public class RoadLimitRing {

	public static String keyRoadLimitRingType = "showRoadLimitRingType";
	public static String keyRoadLimitRuleRingType = "showRoadLimitRuleRingType";

    
    public static int getRoadLimitRingType(){
    	return SettingEngine.prefs.getInt(keyRoadLimitRingType, 2);
    }

    public static void setRoadLimitRingType(Context context, int value){
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putInt(keyRoadLimitRingType, value);
		editor.commit();
		    	
    	SettingEngine.setExtInfoInt(4, 1, value);
    }
    
    public static int getRoadLimitRuleRingType(){
    	return SettingEngine.prefs.getInt(keyRoadLimitRuleRingType, 2);
    }	

    public static void setRoadLimitRuleRingType(Context context, int value){
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putInt(keyRoadLimitRuleRingType, value);
		editor.commit();
		
    }
    
    public static void applyRoadLimitRule(int value){
    	
    	// Stays 0 for any value outside 0 to 2, because the switch below has no default case.
    	int roadLimitRingType = 0;
    	
		// For example, value 1 becomes threshold 5 and value 2 becomes 10, as the case comments
		// describe.
		switch(value){
			case 0: // default
				roadLimitRingType = 0;
				break;
			case 1: // speed > 5
				roadLimitRingType = 5;
				break;
			case 2: // speed > 10
				roadLimitRingType = 10;
				break;
		}
    	
    	EngineApi$Setting.SYS_SetShowRoadLimitRuleRingType(roadLimitRingType);
    	
    	SettingEngine.log("Set Show Road Limit Rule : "+value+"(0:default, 1: speed > 5, speed > 10 )");
		
		//////// Test SYS_GetRemindWarningWithCamera()
		SettingEngine.log("SYS_GetRemindWarningWithCamera : " + SettingEngine.getRemindWarningWithCamera());
    }

}
