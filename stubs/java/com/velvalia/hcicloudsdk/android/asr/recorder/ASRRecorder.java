/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one on the cloud's stand-in
 * (standin.CloudAsrService); until then the recorder never becomes ready.
 */
package com.velvalia.hcicloudsdk.android.asr.recorder;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.asr.AsrGrammarId;
import com.velvalia.hcicloudsdk.common.asr.AsrRecogItem;
import com.velvalia.hcicloudsdk.common.asr.AsrRecogResult;
import com.velvalia.hcicloudsdk.recorder.ASRCommonRecorder;
import com.velvalia.hcicloudsdk.recorder.ASRRecorderListener;
import com.velvalia.hcicloudsdk.standin.CloudAsrService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recorder + recogniser. init makes it ready (state 1) only while the system layer holds an
 * authorisation for the capabilities it is set up with; otherwise it stays in state 0 and start
 * reports an engine error. Once started it listens on its own thread for what is said (fed as
 * text): against a word-list grammar loaded with loadGrammar only those words are recognised;
 * the cloud dialog capability answers the text as its result, with no intention (the cloud's
 * understanding of what was said is not here).
 */
public class ASRRecorder {
	public static final int RECORDER_STATE_NOT_INIT = 0;
	public static final int RECORDER_STATE_IDLE = 1;
	public static final int RECORDER_STATE_RECORDING = 2;
	public static final int ERR_NO_AUTH = 111;
	/** Listening ends with "no voice input" after this long without speech. */
	static final int NO_INPUT_MS = 5000;
	static final int SLICE_MS = 100;

	private ASRRecorderListener listener;
	private volatile int state = RECORDER_STATE_NOT_INIT;
	private volatile boolean cancelled;
	private final Map<Integer, List<String>> grammars = new HashMap<Integer, List<String>>();
	private int nextGrammarId = 1;

	public void init(String config, ASRRecorderListener listener) {
		this.listener = listener;
		boolean ready = true;
		String capKeys = CloudAsrService.parse(config).get("initCapKeys");
		for (String capKey : String.valueOf(capKeys).split(";")) {
			ready &= HciCloudSys.hasCapability(capKey);
		}
		state = ready ? RECORDER_STATE_IDLE : RECORDER_STATE_NOT_INIT;
	}

	public int getRecorderState() {
		return state;
	}

	/** A word list: one phrase a line. */
	public void loadGrammar(String config, String grammar, AsrGrammarId id) {
		List<String> words = new ArrayList<String>();
		for (String word : Arrays.asList(String.valueOf(grammar).split("\n"))) {
			if (word.trim().length() > 0) {
				words.add(word.trim());
			}
		}
		int grammarId = nextGrammarId++;
		grammars.put(grammarId, words);
		id.setGrammarId(grammarId);
	}

	public void start(String config, String grammar) {
		final ASRRecorderListener target = listener;
		if (target == null) {
			return;
		}
		if (state != RECORDER_STATE_IDLE) {
			target.onRecorderEventError(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_ENGINE_ERROR, ERR_NO_AUTH);
			return;
		}
		Map<String, String> values = CloudAsrService.parse(config);
		List<String> words = null;
		if ("id".equals(values.get("grammarType"))) {
			try {
				words = grammars.get(Integer.parseInt(values.get("grammarId")));
			} catch (NumberFormatException e) {
				words = null;
			}
			if (words == null) {
				words = new ArrayList<String>();
			}
		}
		final List<String> grammarWords = words;
		state = RECORDER_STATE_RECORDING;
		cancelled = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				listen(target, grammarWords);
			}
		}, "ASRRecorder").start();
	}

	void listen(ASRRecorderListener target, List<String> words) {
		target.onRecorderEventStateChange(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_BEGIN_RECORD);
		String text = null;
		for (int waited = 0; text == null && waited < NO_INPUT_MS; waited += SLICE_MS) {
			try {
				Thread.sleep(SLICE_MS);
			} catch (InterruptedException e) {
				cancelled = true;
			}
			if (cancelled) {
				return;
			}
			text = CloudAsrService.takeHeard();
		}
		state = RECORDER_STATE_IDLE;
		if (text == null) {
			target.onRecorderEventStateChange(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_NO_VOICE_INPUT);
			return;
		}
		text = text.trim();
		target.onRecorderEventStateChange(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_BEGIN_RECOGNIZE);
		AsrRecogResult result = new AsrRecogResult();
		if (words == null) {
			result.getRecogItemList().add(new AsrRecogItem("{\"result\":" + JSONObject.quote(text) + "}", 100));
		} else if (words.contains(text)) {
			result.getRecogItemList().add(new AsrRecogItem(text, 100));
		}
		target.onRecorderEventRecogFinsh(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_RECOGNIZE_COMPLETE, result);
	}

	public void cancel() {
		cancelled = true;
		if (state == RECORDER_STATE_RECORDING) {
			state = RECORDER_STATE_IDLE;
		}
	}

	public void release() {
		cancel();
		listener = null;
		state = RECORDER_STATE_NOT_INIT;
	}
}
