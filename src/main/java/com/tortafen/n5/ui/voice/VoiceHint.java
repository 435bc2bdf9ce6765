/*
 * Immutable value object, set once in the constructor and read through getters; VoiceHintFactory
 * fills it.
 */
package com.tortafen.n5.ui.voice;

/**
 * What a hint page shows and says: a title and message on screen, a TTS text and a prompt clip.
 */
public class VoiceHint {
	private final String title;
	private final String message;
	private final String ttsHeader;
	private final String ttsText;

	/**
	 * The third argument is the text TTS speaks and the fourth the clip name, matching the getters
	 * below.
	 */
	public VoiceHint(String title, String message, String ttsHeader, String ttsText) {
		this.title = title;
		this.message = message;
		this.ttsHeader = ttsHeader;
		this.ttsText = ttsText;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	/** The text spoken by TTS. */
	public String getTtsHeader() {
		return ttsHeader;
	}

	/** The prompt clip name ("" for none). */
	public String getTtsText() {
		return ttsText;
	}
}
