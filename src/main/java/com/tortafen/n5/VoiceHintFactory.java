/*
 * Maps a hint type to a VoiceHint. The fixed types take their shown and spoken text from string
 * resources, and the rest take it from the caller.
 */
package com.tortafen.n5;

import android.content.Context;

import com.tortafen.hami.std.R;
import com.tortafen.n5.ui.voice.VoiceHint;

/**
 * The hint for a hint type (BaseVoiceActivity.showHint*): 3 and 21 show the given title and
 * message; 8 no destination, 9 no office, 11 no home; every other type (0 error, 1 not
 * recognised, 5 no match, 6 recorder failure) asks to say it again.
 */
public class VoiceHintFactory {

	public static VoiceHint create(Context context, int type, String title, String message) {
		switch (type) {
		case 3:
		case 21:
			// Types 3 and 21 speak the caller's message and play no clip; the title is shown as
			// given.
			return new VoiceHint(title, message, message, "");
		case 8:
			// No clip is given, so this hint is only spoken by TTS.
			return spoken(context, R.string.vr_dest_setting, "");
		case 9:
			return spoken(context, R.string.vr_navigation_to_office, VoicePromptBank.officeHintWav);
		case 11:
			return spoken(context, R.string.vr_navigation_to_home, VoicePromptBank.homeHintWav);
		default:
			return spoken(context, R.string.vr_please_reinput, VoicePromptBank.PROMPT_REINPUT);
		}
	}

	static VoiceHint spoken(Context context, int messageRes, String clip) {
		String message = context.getString(messageRes);
		// Every resource-based hint shares the main voice title and speaks the same text it shows.
		return new VoiceHint(context.getString(R.string.vr_main_title), message, message, clip);
	}
}
