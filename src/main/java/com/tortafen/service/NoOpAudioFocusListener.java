/*
 * Ignores all focus changes; serves as the focus-request token.
 */
package com.tortafen.service;

import android.media.AudioManager;

final class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	@Override
	public void onAudioFocusChange(int focusChange) {

	}
}
