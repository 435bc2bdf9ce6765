/*
 * Public volume accessors that delegate to EngineSoundHelper, so the stream type is STREAM_MUSIC
 * and both volumes are read from that stream.
 */
package com.tortafen.service;

import android.app.Activity;

public class SoundVolumeHelper {
	public static int getAudioStreamType() {
		return EngineSoundHelper.getAudioStreamType();
	}

	public static int getVolume(Activity context) {
		return EngineSoundHelper.getVolume(context);
	}

	public static int getMaxVolume(Activity context) {
		return EngineSoundHelper.getMaxVolume(context);
	}
}
