/*
 * Wakes the thread waiting in EngineSoundHelper.playAndWait when playback ends, then abandons the
 * focus held by the shared focusListener.
 */
package com.tortafen.service;

import android.content.Context;
import android.media.MediaPlayer;

import com.tortafen.utility.NavigationHelper;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final Context context;

	PlaybackCompletionListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCompletion(MediaPlayer tts) {
		// notify must hold the player's monitor, the same lock playAndWait waits on.
		synchronized (tts) {
			tts.notify();
			NavigationHelper.getAudioManager(context).abandonAudioFocus(EngineSoundHelper.focusListener);
		}
	}
}
