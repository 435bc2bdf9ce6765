/*
 * Plays short tones on the notification stream, a different one for city events and for CCTV
 * panels.
 */
package com.tortafen.utility.notice;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short tone when a traffic event or a CCTV panel appears on the navigation map.
 */
public class EventNotifier {

	public static void notifyCityEvent(Context context) {
		beep(ToneGenerator.TONE_PROP_BEEP2);
	}

	public static void notifyCctv(Context context) {
		beep(ToneGenerator.TONE_PROP_BEEP);
	}

	static void beep(int tone) {
		try {
			// Volume 80 on ToneGenerator's 0 to 100 scale, tone 200 ms; a failure to create the
			// generator is caught so the map goes on.
			ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
			generator.startTone(tone, 200);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
