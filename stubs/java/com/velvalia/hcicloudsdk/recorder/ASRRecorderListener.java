/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrRecogResult;

public interface ASRRecorderListener {
	void onRecorderEventError(ASRCommonRecorder.RecorderEvent event, int resultCode);

	void onRecorderEventRecogFinsh(ASRCommonRecorder.RecorderEvent event, AsrRecogResult result);

	void onRecorderEventStateChange(ASRCommonRecorder.RecorderEvent event);

	void onRecorderRecording(byte[] volumeData, int volume);

	void onRecorderEventRecogProcess(ASRCommonRecorder.RecorderEvent event, AsrRecogResult result);
}
