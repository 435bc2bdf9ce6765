/*
 * Keeps the beep type as an int under vr_beep_sound_type in NaviKing2_Settings, and writes it with
 * a synchronous commit.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * store beep sound selected by user
 *
 */
public class VoiceBeepPreferences {

	public static void setVrBeepSoundType(Context context, int index) {
		SharedPreferences.Editor editor = NaviSettings.getPrefs(context, "NaviKing2_Settings").edit();
		editor.putInt("vr_beep_sound_type", index);
		editor.commit();
	}
	
	public static int getVrBeepSoundType(Context context) {
		SharedPreferences pref = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Returns 0 until a type has been set.
		return pref.getInt("vr_beep_sound_type", 0);
	}
}
