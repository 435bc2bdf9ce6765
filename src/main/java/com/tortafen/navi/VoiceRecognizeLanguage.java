/*
 * Keeps the voice recognition choice as a label string, maps it to index 4 or 0, and switches the
 * sound data path to match. Saving goes through NaviSettings and reading uses SettingEngine.prefs.
 * setVoiceRecognizeLanguageIndex saves the label and then applies it.
 */
package com.tortafen.navi;

import android.content.Context;
import android.util.Log;

import com.tortafen.navi.jni.EvvovoApi$NaviSound;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.NaviSettings;

public class VoiceRecognizeLanguage {
	
	public static String keyVoiceRecognizeLanguageType = "voiceRecognizeLanguageType";
	
	public static String defaultRecognizeLanguage = "霹靂遊俠";
	
	public static String getVoiceRecognizeLanguageType(){
    	return SettingEngine.prefs.getString(keyVoiceRecognizeLanguageType, defaultRecognizeLanguage);
    }
    
     
    public static int getVoiceRecognizeLanguageIndex(){
    	
    	
    	String voiceRecognizeLanguageType = getVoiceRecognizeLanguageType();
    	
    	int index = 0;
    	
    	// The default label maps to 4, so with nothing stored the index is 4; every other label
    	// gives 0.
    	if (voiceRecognizeLanguageType.equals("霹靂遊俠"))
    	{
    		index = 4;
    	}
    	else
    	{
    		index = 0;
    	}
    	

    	return index;
    }
    
    public static void setVoiceRecognizeLanguageIndex(Context context, int value){
    	
    	String voiceRecognizeLanguage = "";
    	
    	// Only 4 selects the default label. 0 and any other value store the other fixed label.
    	if (value == 4)
    	{
    		voiceRecognizeLanguage = "霹靂遊俠";
    	}
    	else
    	{
    		voiceRecognizeLanguage = "國語";
    	}
    	
    	saveVoiceRecognizeLanguage(context, voiceRecognizeLanguage);
		applyVoiceRecognizeLanguage(context, voiceRecognizeLanguage);
    }
    
    public static void saveVoiceRecognizeLanguage(Context context, String voiceRecognize){
    	NaviSettings.setVoiceRecognizeLanguage(context, voiceRecognize);
    }
    
	public static void applyVoiceRecognizeLanguage(Context context, String voiceRecognize){
		// A null label is only logged; no engine call is made.
		if (voiceRecognize == null) {
			Log.d("SettingEngine" , "Set VoiceRecognizeLanguageType fail ");
		} else {
			boolean hasSndRootHrv = VoiceMode.areVoiceFilesReady(context);
			boolean isNeedRestoreSndRootHrv = VoiceMode.needsRestore(context);
			if(voiceRecognize.equals("霹靂遊俠")) {
				// The voice data path loads only when both VoiceMode checks are true. If either is
				// false the sound is reset to default, as it is for every other label.
				if(!hasSndRootHrv || !isNeedRestoreSndRootHrv) {
					EvvovoApi$NaviSound.resetToDefault();
				}
				else {
					EvvovoApi$NaviSound.reloadSoundDataPath(LibraryPathResolver
							.getVoiceDataPath(context));
				}
			} else {
				EvvovoApi$NaviSound.resetToDefault();
			}
		}
	}
	
	static void applySavedVoiceRecognizeLanguage(Context context){
		applyVoiceRecognizeLanguage(context, SettingEngine.prefs.getString(keyVoiceRecognizeLanguageType, defaultRecognizeLanguage));
	}
	
}
