/*
 * Stores whether the rerouting voice plays, with a default of false. The setter logs the value,
 * saves it and sends it to the engine in the same call, so the saved value and the engine value
 * change together.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.navi.jni.EngineApi$Setting;

public class ReroutingVoice {
		
	public static String keyReroutingVoice = "playReroutingVoice";

    public static boolean getReroutingVoice(){
    	return SettingEngine.prefs.getBoolean(keyReroutingVoice, false);
    }

    public static void setReroutingVoice(Context context, boolean yes){
    	
    	SettingEngine.log("set PlayReRoutingVoice: " + yes);
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyReroutingVoice, yes);
		editor.commit();
		
		EngineApi$Setting.MM_SetPlayReRoutingVoice(yes);
    }

    
	//////// Refresh & Apply Setting
	
	static void applyReroutingVoice(Context context){
		// Re-saves the stored value and resends it to the engine so the engine matches
		// preferences. It also logs once through setReroutingVoice.
		setReroutingVoice(context, getReroutingVoice());
	}
	
}
