/*
 * Robolectric shadow that answers CNaviPro's native keyword-recognition calls from
 * LocalSpeechEngine, so tests run without the native library. Init, timeout, start, sample, n-best
 * and release all go to LocalSpeechEngine under the handle that CVOCInitEx returns. Setting the
 * library folder and ending recognition only report 0.
 */
package com.prilaren.engine;

import com.prilaren.engine.standin.LocalSpeechEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands CNaviPro's natives to the local speech engine's stand-in; no library is loaded. */
@Implements(value = CNaviPro.class, isInAndroidSdk = false)
public class ShadowCNaviPro {

	/**
	 * Left empty, so loading CNaviPro under Robolectric runs none of its own static setup.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected int CVOCSetLibDir(String lib, String data) {
		return 0;
	}

	@Implementation
	protected int CVOCInitEx(String einFile, String config, int[] table, int sampleRate, int[] error) {
		// Only the file, the sample rate and the error array are passed on; the config string and
		// the table are dropped.
		return LocalSpeechEngine.initKeywordRecognizer(einFile, sampleRate, error);
	}

	@Implementation
	protected int CVOCSetTimeout(int handle, int recognizingTime, int recognizingLength) {
		return LocalSpeechEngine.setTimeout(handle, recognizingTime);
	}

	@Implementation
	protected int CVOCRecogStart(int handle) {
		return LocalSpeechEngine.startRecognition(handle);
	}

	@Implementation
	protected int CVOCAddSample(int handle, short[] samples, int count) {
		// Only the sample count reaches LocalSpeechEngine; the audio in samples is not passed on.
		return LocalSpeechEngine.addKeywordSample(handle, count);
	}

	@Implementation
	protected int CVOCRecogEnd(int handle) {
		return 0;
	}

	@Implementation
	protected int CVOCGetMixtureNBest(int handle, int[] nBest, char[] text, int[] kinds, int[] wordCounts,
			int[] newWordNumber, int[] wordIds) {
		return LocalSpeechEngine.getMixtureNBest(handle, nBest, text, kinds, wordCounts, newWordNumber, wordIds);
	}

	@Implementation
	protected int CVOCRelease(int handle) {
		return LocalSpeechEngine.destroy(handle);
	}
}
