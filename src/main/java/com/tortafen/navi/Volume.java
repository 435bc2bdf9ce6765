/*
 * Stores one integer volume in SettingEngine preferences, defaulting to 50. There is no range
 * check on write and no engine call in this class.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

public class Volume {
	
	
	public static String keyVolume = "volume";
	
	public static int DEFAULT_VOLUME = 50;
	

    public static int getVolume(){
    	return SettingEngine.prefs.getInt(keyVolume, DEFAULT_VOLUME);
    }

    public static void setVolume(Context context, int value){
    	
    	SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putInt(keyVolume, value);
		editor.commit();
    }

}
