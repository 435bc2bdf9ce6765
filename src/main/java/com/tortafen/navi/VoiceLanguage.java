/*
 * Maps a voice language label to an engine code from 0 to 3 and sends it. applySavedVoiceLanguage
 * reads the label from the voiceLanguageType preference, with the default label as fallback.
 */
package com.tortafen.navi;

import android.util.Log;

import com.tortafen.navi.jni.EngineApi$Setting;

public class VoiceLanguage {
	public static void setVoiceLanguageType(String voiceLanguageType) {
		if (voiceLanguageType == null) {
			Log.d("SettingEngine" , "Set VoiceLanguageType fail ");
		} else {
			// An unrecognised label sends nothing to the engine but is still logged. A null label
			// only logs a failure.
			if(voiceLanguageType.equals("國語")) {
				EngineApi$Setting.SYS_SetVoiceLanguageType(0);	
			} else if(voiceLanguageType.equals("台語")) {
				EngineApi$Setting.SYS_SetVoiceLanguageType(1);
	    	} else if(voiceLanguageType.equals("客語")) {
	    		EngineApi$Setting.SYS_SetVoiceLanguageType(2);
	    	} else if(voiceLanguageType.equals("英語")) {
	    		EngineApi$Setting.SYS_SetVoiceLanguageType(3);
	    	}
	
			SettingEngine.log("Set VoiceLanguageType: "+voiceLanguageType+"(0:國，1:台，2:客，3:英)");
		}
	}

	
	static void applySavedVoiceLanguage(){
		setVoiceLanguageType(SettingEngine.prefs.getString("voiceLanguageType", "國語")); 
	}
}
