/*
 * Gathers prompt clip names as constants, plus getPrompt, which gives the clip to play for a
 * prompt.
 */
package com.tortafen.n5;

import android.content.Context;

/**
 * Names of the recorded prompt clips in the voice pack's TalkWavFile.bin. A clip is looked up by
 * its name without the ".wav" extension (BaseVoiceActivity.loadWavBuffer).
 */
public class VoicePromptBank {

	public static final String BEEP_PROMPT = "beep.wav";
	public static final String PROMPT_WHERE_TO_GO = "where_to_go.wav";
	public static final String PROMPT_NAVI = "navi_command.wav";
	/**
	 * PROMPT_REINPUT is also the clip of every hint type that VoiceHintFactory does not single
	 * out.
	 */
	public static final String PROMPT_REINPUT = "please_reinput.wav";
	public static final String PROMPT_GOTO = "goto_item.wav";
	public static final String PROMPT_NEXT = "go_or_next.wav";
	public static final String PROMPT_CONFIRM = "go_or_reinput.wav";
	public static final String PROMPT_EXTEND = "extend_dest.wav";
	public static final String PROMPT_REPLACE = "replace_dest.wav";
	public static final String PROMPT_INSERT = "insert_pass.wav";

	/**
	 * homeHintWav and officeHintWav feed the no-home and no-office hints built by
	 * VoiceHintFactory.
	 */
	public static final String closeHintWav = "close_hint.wav";
	public static final String specialWav = "special.wav";
	public static final String homeHintWav = "navi_home.wav";
	public static final String officeHintWav = "navi_office.wav";
	public static final String replaceHintWav = "replace_hint.wav";
	public static final String insertHintWav = "insert_hint.wav";
	public static final String extendHintWav = "extend_hint.wav";

	/** Say the new destination (route edit, destination only). */
	public static final String[] PROMPTS_DEST_ONLY = {"speak_new_dest.wav"};
	/** Say the new destination (route edit, whole route). */
	public static final String[] PROMPTS_FULL_ROUTE = {"speak_route_dest.wav"};
	/** The introduction page's clips. */
	public static final String[] prompts = {"intro.wav"};

	/** The clip name to play for a prompt. */
	public static String getPrompt(Context context, String prompt) {
		// Returns the name unchanged; the context is not used, so every call gives the same clip
		// for the same prompt.
		return prompt;
	}
}
