/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised, so cloud sessions and the recorder never start.
 */
package com.velvalia.hcicloudsdk.android.asr.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrGrammarId;
import com.velvalia.hcicloudsdk.recorder.ASRCommonRecorder;
import com.velvalia.hcicloudsdk.recorder.ASRRecorderListener;

/**
 * Recorder + recogniser. Its engine needs the cloud authorisation, so init leaves it in state 0
 * (not ready; 1 would be idle and ready) and start reports an engine error.
 */
public class ASRRecorder {
	public static final int RECORDER_STATE_NOT_INIT = 0;
	public static final int RECORDER_STATE_IDLE = 1;
	public static final int ERR_NO_AUTH = 111;

	private ASRRecorderListener listener;
	private int state = RECORDER_STATE_NOT_INIT;

	public void init(String config, ASRRecorderListener listener) {
		this.listener = listener;
		state = RECORDER_STATE_NOT_INIT;
	}

	public int getRecorderState() {
		return state;
	}

	public void loadGrammar(String config, String grammar, AsrGrammarId id) {
		id.setGrammarId(0);
	}

	public void start(String config, String grammar) {
		if (listener != null) {
			listener.onRecorderEventError(ASRCommonRecorder.RecorderEvent.RECORDER_EVENT_ENGINE_ERROR, ERR_NO_AUTH);
		}
	}

	public void cancel() {
	}

	public void release() {
		listener = null;
		state = RECORDER_STATE_NOT_INIT;
	}
}
