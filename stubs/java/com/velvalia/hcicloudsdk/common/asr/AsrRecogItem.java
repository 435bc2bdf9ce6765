/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.common.asr;

public class AsrRecogItem {
	private final String recogResult;
	private final int score;

	public AsrRecogItem(String recogResult, int score) {
		this.recogResult = recogResult;
		this.score = score;
	}

	public String getRecogResult() {
		return recogResult;
	}

	public int getScore() {
		return score;
	}
}
