/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.common.asr;

import java.io.ByteArrayOutputStream;

/** Audio gathered by hciAsrVoiceCheck; state 0 once any audio came in, 1 before. */
public class VoiceCheckResult {
	final ByteArrayOutputStream voice = new ByteArrayOutputStream();
	int state = 1;

	public int getVoiceCheckState() {
		return state;
	}

	public byte[] getVoiceData() {
		return voice.toByteArray();
	}

	public void add(byte[] data) {
		voice.write(data, 0, data.length);
		if (data.length > 0) {
			state = 0;
		}
	}
}
