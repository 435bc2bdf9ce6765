/*
 * Keeps a 3D voice choice as one of three fixed label strings, converts between that label and an
 * index from 0 to 2, and applies it to the sound engine. Saving goes through
 * NaviSettings.setVoice3DRecognizeLanguage, while reading uses SettingEngine.prefs under
 * keyVoice3DLanguageType. Applying picks a sound data path and a capkey. When VoiceMode reports
 * the voice version is not current, the default path and capkey are used whatever the label.
 */
package com.tortafen.navi;

import android.content.Context;
import android.util.Log;

import com.tortafen.navi.jni.EvvovoApi$NaviSound;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.NaviSettings;

public class Voice3DLanguage {
	
	public static String keyVoice3DLanguageType = "voice3DRecognizeLanguageType";
	
	public static String defaultLanguage = "國語";

	
	public static String getVoice3DLanguageType(){
    	return SettingEngine.prefs.getString(keyVoice3DLanguageType, defaultLanguage);
    }
    
    public static int getVoice3DLanguageIndex(){
    	
    	String voiceRecognizeLanguageType = getVoice3DLanguageType();
    	
    	// Any label other than the two matched here, including the default, gives 0.
    	int index = 0;
    	
    	if (voiceRecognizeLanguageType.equals("夥計 + 李麥克"))
    	{
    		index = 1;
    	}
    	else if(voiceRecognizeLanguageType.equals("夥計 + 美莉"))
    	{
    		index = 2;
    	}
    	else
    	{
    		index = 0;
    	}
    	

    	return index;
    }
    
    public static void setVoice3DLanguageIndex(Context context, int value){
    	
    	String voice3DLanguageType = "";
    	
    	// Values other than 1 and 2 save the default label, so index and label convert back and
    	// forth for 0 to 2.
    	if (value == 1)
    	{
    		voice3DLanguageType = "夥計 + 李麥克";
    	}
    	else if(value == 2)
    	{
    		voice3DLanguageType = "夥計 + 美莉";
    	}
    	else
    	{
    		voice3DLanguageType = "國語";
    	}

		// The label is saved first and then applied, so the engine state matches what is stored.
		saveVoice3DLanguage(context, voice3DLanguageType);
		applyVoice3DLanguage(context, voice3DLanguageType);
    }
    
    public static void saveVoice3DLanguage(Context context, String voice3DLanguageType){
    	NaviSettings.setVoice3DRecognizeLanguage(context, voice3DLanguageType);
    }
     
	public static void applyVoice3DLanguage(Context context, String voice3DLanguageType) {
		// A null label is only logged; no engine call is made.
		if (voice3DLanguageType == null) {
			
			Log.d("SettingEngine" , "Set 3DVoiceRecognizeLanguageType fail ");
    		
		} else {
			
			if(VoiceMode.isVoiceVersionCurrent(context) ==false)
			{
				//RESET TO DEFAULT
				EvvovoApi$NaviSound.resetToDefault();
				EngineApi.SND_SetCapkey("tts.local.xiaokun.navigation.v6");
			}
			else
			{
				// Both of these labels load the voice data path from LibraryPathResolver but set
				// different capkeys. The second uses the same capkey as the default branch.
				if(voice3DLanguageType.equals("夥計 + 李麥克"))
	    		{
					EvvovoApi$NaviSound.reloadSoundDataPath(LibraryPathResolver
							.getVoiceDataPath(context));
					EngineApi.SND_SetCapkey("tts.local.xixi_xixi.v6");
	    		} 
	    		else if(voice3DLanguageType.equals("夥計 + 美莉"))
	    		{
		        		EvvovoApi$NaviSound.reloadSoundDataPath(LibraryPathResolver
		    					.getVoiceDataPath(context));
		        		EngineApi.SND_SetCapkey("tts.local.xiaokun.navigation.v6");
	    		}
	        	else //國語
	        	{
	        		EvvovoApi$NaviSound.resetToDefault();
					EngineApi.SND_SetCapkey("tts.local.xiaokun.navigation.v6");
	        	}
			}
		}
	}

	
	static void applySavedVoice3DLanguage(Context context){
		applyVoice3DLanguage(context, SettingEngine.prefs.getString(keyVoice3DLanguageType, defaultLanguage));
	}
	
}
