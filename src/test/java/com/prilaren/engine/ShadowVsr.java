/*
 * Robolectric shadow for Vsr's static natives. It forwards recognizer creation, commands, the
 * timeout, the start, samples and result reads to LocalSpeechEngine. The vsr handle that
 * CreateRecognizer returns is the key that every later call passes on, and DestroyRecognizer hands
 * it to the same destroy that CNaviPro's release uses.
 */
package com.prilaren.engine;

import com.prilaren.engine.standin.LocalSpeechEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands Vsr's natives to the local speech engine's stand-in; no library is loaded. */
@Implements(value = Vsr.class, isInAndroidSdk = false)
public class ShadowVsr {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int CreateRecognizer(int lexicon, Object[] cmdList, int mainLang, Object[] cmdAttrs,
			int mainGroup, Object[] cmdTypes, int maxMainNBest, int maxSubNBest) {
		// Only the lexicon handle is passed on; the command list, language, groups, attributes and
		// n-best limits given here are dropped, so commands reach LocalSpeechEngine only through
		// AddCommandEx.
		return LocalSpeechEngine.createRecognizer(lexicon);
	}

	@Implementation
	protected static int DestroyRecognizer(int vsr) {
		return LocalSpeechEngine.destroy(vsr);
	}

	@Implementation
	protected static int AddCommandEx(int vsr, String cmd, boolean updateDictionary, int attribute, int type) {
		// updateDictionary and type are dropped; only the command text and its attribute are
		// forwarded.
		return LocalSpeechEngine.addCommand(vsr, cmd, attribute);
	}

	@Implementation
	protected static int RemoveAllCommandEx(int vsr, int type) {
		return LocalSpeechEngine.removeAllCommands(vsr);
	}

	@Implementation
	protected static boolean SetVsrUse16kModel(boolean use16k) {
		return LocalSpeechEngine.use16kModel(use16k);
	}

	@Implementation
	protected static int SetTimeout(int vsr, short timeout) {
		// The short timeout widens to int for the same setTimeout that CNaviPro's shadow uses.
		return LocalSpeechEngine.setTimeout(vsr, timeout);
	}

	@Implementation
	protected static int StartRecognition(int vsr) {
		return LocalSpeechEngine.startRecognition(vsr);
	}

	@Implementation
	protected static int AddSample(int vsr, short[] samples, int count) {
		// As with CNaviPro, only the count is forwarded, not the samples.
		return LocalSpeechEngine.addVsrSample(vsr, count);
	}

	@Implementation
	protected static int GetResultEx(int vsr, char[] pre, char[] central, char[] post, int[] lengths, int[] ids) {
		// Reads rank 0, so it answers as GetNBestPath does for rank 0.
		return LocalSpeechEngine.getResult(vsr, 0, pre, central, post, lengths, ids);
	}

	@Implementation
	protected static int GetNBestPath(int vsr, int rank, short[] score, char[] pre, char[] central, char[] post,
			int[] lengths, int[] ids) {
		// The score array is not passed on and stays as the caller left it.
		return LocalSpeechEngine.getResult(vsr, rank, pre, central, post, lengths, ids);
	}

	@Implementation
	protected static int GetNBest(int vsr, int rank, char[] command, int[] length, int[] id, int size) {
		// The size argument is dropped, so LocalSpeechEngine fills command, length and id without
		// being told the buffer size.
		return LocalSpeechEngine.getNBest(vsr, rank, command, length, id);
	}
}
