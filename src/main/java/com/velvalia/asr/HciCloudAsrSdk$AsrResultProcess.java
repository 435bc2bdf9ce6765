/*
 * Turns recorder callbacks into Handler messages for the owning HciCloudAsrSdk, reading its
 * handlers and active cap key directly. Final and in-progress results both go through Recogfinish,
 * which builds an AsrResult from the first item. It sends that result to the UI handler when one
 * is set, otherwise to mVrHandler. Volume, recognize-start, no-voice, empty-result and
 * rejected-result messages always go to mVrHandler, while error callbacks follow the same UI-first
 * rule as results.
 */
package com.velvalia.asr;

import android.os.Handler;

import com.prilaren.utility.CNPMessage;
import com.tortafen.utility.DebugLog;
import com.velvalia.hcicloudsdk.common.asr.AsrRecogResult;
import com.velvalia.hcicloudsdk.recorder.ASRCommonRecorder;
import com.velvalia.hcicloudsdk.recorder.ASRCommonRecorder.RecorderEvent;
import com.velvalia.hcicloudsdk.recorder.ASRRecorderListener;

public class HciCloudAsrSdk$AsrResultProcess implements ASRRecorderListener {

		final HciCloudAsrSdk mSdk;

		public HciCloudAsrSdk$AsrResultProcess(HciCloudAsrSdk sdk) {
			mSdk = sdk;
		}

		@Override
		public void onRecorderEventError(
				ASRCommonRecorder.RecorderEvent arg0, int resultCode) {
			// Codes 200 and 201 are dropped; any other code is reported as a connection timeout.
			if(resultCode == 201 || resultCode == 200){
				return;
			}

			if(mSdk.mUiVoiceMainHandler != null){
				// sendMessage retargets the message, so MSG_RECOGNITION_END with arg1 MSG_RECOGNITION_CONNECT_TIMEOUT reaches the UI handler
				// even though mVrHandler built it.
				mSdk.mUiVoiceMainHandler.sendMessage(mSdk.mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_END, CNPMessage.MSG_RECOGNITION_CONNECT_TIMEOUT, 0));
			}
			else{
				// This overload is obtainMessage(what, obj): what is MSG_RECOGNITION_CONNECT_TIMEOUT and obj is boxed 0.
				mSdk.mVrHandler.sendMessage(mSdk.mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_CONNECT_TIMEOUT, 0));
			}
		}

		@Override
		public void onRecorderEventRecogFinsh(
				ASRCommonRecorder.RecorderEvent arg0, AsrRecogResult result) {
			Recogfinish(arg0, result);

		}

		@Override
		public void onRecorderEventStateChange(
				RecorderEvent recorderEvent) {
			if (recorderEvent == RecorderEvent.RECORDER_EVENT_BEGIN_RECORD ) {
				DebugLog.print("HciCloudAsrSdk", "RECORDER_EVENT_BEGIN_RECORD");
			}
			else if (recorderEvent == RecorderEvent.RECORDER_EVENT_BEGIN_RECOGNIZE ) {
				DebugLog.print("HciCloudAsrSdk", "RECORDER_EVENT_BEGIN_RECOGNIZE");
				sendRecognizeMessage();
			}
			else if(recorderEvent == RecorderEvent.RECORDER_EVENT_NO_VOICE_INPUT){
				DebugLog.print("HciCloudAsrSdk", "RECORDER_EVENT_NO_VOICE_INPUT");
				sendErrorMessage();
			}
		}

		@Override
		public void onRecorderRecording(byte[] volumedata, int volume) {
			sendRecordMessage(volume);
		}

		@Override
		public void onRecorderEventRecogProcess(RecorderEvent recorderEvent,
		        AsrRecogResult arg1) {
			// In-progress results take the same path as final ones, so each reaches the handler as
			// a finished recognition.
			Recogfinish(recorderEvent, arg1);
		}

		public void Recogfinish(RecorderEvent recorderEvent,
				AsrRecogResult arg1){
	    	// A null result or an empty item list sends the error message to mVrHandler instead of
	    	// a result.
	    	if(arg1 != null && arg1.getRecogItemList().size() > 0){
	    		if(arg1.getRecogItemList().size() > 0){
	    			String recogResult = arg1.getRecogItemList().get(0).getRecogResult();
	    			// The score matters only for the local cap key, where getAsrResult compares it
	    			// with hitScore.
	    			int recogScore = arg1.getRecogItemList().get(0).getScore();

	    			DebugLog.print("HciCloudAsrSdk", "RECORDER_EVENT_RECOGNIZE_COMPLETE:" + recogResult);
	    			if(mSdk.mUiVoiceMainHandler != null)
	    				sendSuccessMessage(mSdk.mUiVoiceMainHandler, getAsrResult(recogResult, recogScore));
	    			else
	    				sendSuccessMessage(mSdk.mVrHandler, getAsrResult(recogResult, recogScore));
	    		}
	    	}
	    	else{
	    		DebugLog.print("HciCloudAsrSdk", "RECORDER_EVENT_RECOGNIZE_COMPLETE: Null");
	    		sendErrorMessage();
	    	}
		}

		/**
		 * Reads mCapkey, which a startRecog call sets. For the local key, a score equal to
		 * hitScore (0) or a converted result with a null or empty mode gives null, and any other
		 * key wraps the text as is. A null return makes sendSuccessMessage send the error message
		 * instead.
		 */
		public AsrResult getAsrResult(String reco, int score){
			AsrResult asrResult = null;
			if(mSdk.mCapkey.equals(HciCloudAsrSdk.localCapKey)){
				if(score == HciCloudAsrSdk.hitScore){
					asrResult = null;
				}
				else{
					// The command id is looked up from the recognized text through AsrHelper.
					asrResult = AsrResult.convertLocalResult(reco, AsrHelper.getCommandId(reco));
					if(asrResult.getMode() == null || asrResult.getMode().equals("")){
						asrResult = null;
					}
				}
			}
			else{
				asrResult = new AsrResult(reco);
			}
			return asrResult;
		}

		public void sendSuccessMessage(Handler asrHandler, AsrResult asrResult) {
			if(asrResult == null){
				sendErrorMessage();
				return;
			}
			// what is MSG_RECOGNITION_END, arg1 is MSG_RECOGNITION_OK and obj carries the result.
			asrHandler.sendMessage(asrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_END, CNPMessage.MSG_RECOGNITION_OK, 0, asrResult));
		}

		public void sendRecordMessage(int volume){
			// what is MSG_RECORD_ING, arg1 is the volume, arg2 is 10.
			mSdk.mVrHandler.sendMessage(mSdk.mVrHandler.obtainMessage(CNPMessage.MSG_RECORD_ING, volume, 10));
		}

		public void sendRecognizeMessage(){
			mSdk.mVrHandler.sendMessage(mSdk.mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNIZE_ING, 0, 0));
		}

		public void sendErrorMessage(){
			// what is MSG_RECOGNITION_TIMEOUT, with boxed 0 as obj.
			mSdk.mVrHandler.sendMessage(mSdk.mVrHandler.obtainMessage(CNPMessage.MSG_RECOGNITION_TIMEOUT, 0));
		}
    }
