/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.recorder;

public class ASRCommonRecorder {
	public enum RecorderEvent {
		RECORDER_EVENT_BEGIN_RECORD,
		RECORDER_EVENT_BEGIN_RECOGNIZE,
		RECORDER_EVENT_NO_VOICE_INPUT,
		RECORDER_EVENT_RECOGNIZE_COMPLETE,
		RECORDER_EVENT_ENGINE_ERROR
	}
}
