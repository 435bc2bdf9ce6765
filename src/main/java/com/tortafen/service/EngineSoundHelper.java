/*
 * Plays engine-requested sound files on the calling thread with a MediaPlayer and reports stream
 * volumes. playSound returns without playing while voice recognition is on, or while a phone call
 * is in and the media-player-type switch setting is off. Otherwise it prepares the file and may
 * request transient ducking focus. It then starts playback and blocks until
 * PlaybackCompletionListener notifies on the player. The static focusListener is the one object
 * passed both when requesting focus here and when abandoning it in the completion listener.
 */
package com.tortafen.service;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.tortafen.navi.OtherMediaVolume;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.NavigationHelper;
import com.tortafen.utility.NaviSettings;
import com.tortafen.vr.VoiceMode;
import com.tortafen.PhoneCallState;

import kr.co.evvovo.engine.evvovo_listener;

public class EngineSoundHelper {
	static AudioManager.OnAudioFocusChangeListener focusListener = new NoOpAudioFocusListener(); 
	
	public static evvovo_listener createListener(Context context) {
		return new SoundListener(context);
	}

	public static void playSound(Context context, String path) {
		AudioManager audman = NavigationHelper.getAudioManager(context);

		// Paths that are null or shorter than three characters play nothing, with no error.
		boolean hasValidSoundPath = (path != null && path.length() > 2);
		boolean isOtherMediaVolumeLow = OtherMediaVolume.isOtherMediaVolumeLow(context);
		boolean isVoiceRecognizing = VoiceMode.isVr3dEnabled();
		boolean isPhoneIn = PhoneCallState.isPhoneIn();
		boolean isNotSetPlayVoiceWhenPhoneIn = !NaviSettings.isMediaPlayerTypeSwitch(context);
		boolean isNotPlayVoiceWhenPhoneIn = isPhoneIn && isNotSetPlayVoiceWhenPhoneIn;

		DebugLogger.log(DebugLog.getInstance(), "EngineSoundHelper",
				"isVoiceRecognizing:" + isVoiceRecognizing
						+ "\nisPhoneIn:" + isPhoneIn
						+ "\nisNotSetPlayVoiceWhenPhoneIn:" + isNotSetPlayVoiceWhenPhoneIn
						+ "\nisNotPlayVoiceWhenPhoneIn:" + isNotPlayVoiceWhenPhoneIn);

		// Example: with a call in progress and the switch setting off, isNotPlayVoiceWhenPhoneIn
		// is true and nothing plays; with the setting on, playback goes ahead during the call.
		boolean stopPlayingVoice = isVoiceRecognizing || isNotPlayVoiceWhenPhoneIn;

		if (stopPlayingVoice) {
			Log.i("EngineSoundHelper", "audioPlayer() return");
			return;
		}
		
		if (hasValidSoundPath) {
			final MediaPlayer tts = new MediaPlayer();
			try {
				tts.setDataSource(path);
				tts.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				// A failed setDataSource or prepare releases the player and returns before any
				// focus is requested.
				tts.reset();
				tts.release();
				return;
			}
			
			tts.setOnCompletionListener(new PlaybackCompletionListener(context));
			// Because && short-circuits, focus is requested only when other media volume is low.
			try {
				// The focus request result is not acted upon; playback goes on either way.
				boolean mayNotGetFocus = isOtherMediaVolumeLow
						&& audman.requestAudioFocus(focusListener,
								AudioManager.STREAM_MUSIC,
								AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
				playAndWait(tts);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs only after playAndWait returns, so the player is freed once playback has
				// completed or the wait was interrupted.
				tts.reset();
				tts.release();
			}
		}
		
	}

	/**
	 * Blocks on the player's monitor until PlaybackCompletionListener calls notify. Since start()
	 * runs while the lock is held, a completion cannot notify before wait() releases it.
	 */
	private static void playAndWait(MediaPlayer tts) {
		synchronized (tts) {
			tts.start();
			try {
				tts.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static int getAudioStreamType() {
		return AudioManager.STREAM_MUSIC;
	}

	public static int getVolume(Activity context) {
		AudioManager audman = NavigationHelper.getAudioManager(context);
		// SoundVolumeHelper delegates back to getAudioStreamType, so this reads STREAM_MUSIC.
		int tts_volume = audman.getStreamVolume(SoundVolumeHelper.getAudioStreamType());
		return tts_volume;
	}

	public static int getMaxVolume(Activity context) {
		AudioManager audman = NavigationHelper.getAudioManager(context);
		int max_tts_volume = audman.getStreamMaxVolume(SoundVolumeHelper.getAudioStreamType());
		return max_tts_volume;
	}

}
