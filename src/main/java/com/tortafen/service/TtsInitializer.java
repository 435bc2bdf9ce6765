/*
 * Reads the saved voice choice from the default shared preferences and sets the matching TTS cap
 * key on the engine.
 */
package com.tortafen.service;

import android.content.Context;
import android.preference.PreferenceManager;

import kr.co.evvovo.engine.evvovo_api;

/**
 * Gives the engine's TTS the voice (cap key) that goes with the saved voice choice, the same pair
 * Voice3DLanguage applies when the user changes it.
 */
public class TtsInitializer {

	public static void initTts(Context context) {
		String voice = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("voice3DRecognizeLanguageType", "國語");
		// Only this exact stored value picks the first key; the default and every other value pick
		// the second.
		if (voice.equals("夥計 + 李麥克")) {
			evvovo_api.SND_SetCapkey("tts.local.xixi_xixi.v6");
		} else {
			evvovo_api.SND_SetCapkey("tts.local.xiaokun.navigation.v6");
		}
	}
}
