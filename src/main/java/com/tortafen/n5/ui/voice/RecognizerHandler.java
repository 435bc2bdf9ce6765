/*
 * Handler that dispatches recognizer messages to BaseVoiceActivity unless the owner should stop.
 * Codes 2 and 18 go to onVoiceStateMessage; recorder initialization failure shows the error hint;
 * connect timeout hides the meter and calls goTimeout; recognition timeout shows the failure.
 * Recognition start shows the amplitude meter and starts recording, and recording messages feed
 * arg1 and arg2 to the meter as scale values.
 */
package com.tortafen.n5.ui.voice;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prilaren.utility.CNPMessage;
import com.prilaren.utility.Recognizer;

final class RecognizerHandler extends Handler {

	final BaseVoiceActivity owner;
	
	final String tag;
	
	RecognizerHandler(BaseVoiceActivity owner) {
		this.owner = owner;
		
		// Fixed tag used for every Log.d call in this handler.
		this.tag = "VrSDKHandler";
	}
	@Override
	public void handleMessage(Message msg)
	{
		if (owner.shouldStop()) {
			return;
		}
		
		switch (msg.what)
		{
		case 2:
		case 18:
			owner.onVoiceStateMessage(msg);
			break;
			
		case Recognizer.MSG_RECORDER_INITIALIZE_FAIL:
			Log.d(tag, "MSG_RECORDER_INITIALIZE_FAIL");
			
			owner.showErrorHint();
			break;
		case CNPMessage.MSG_RECOGNITION_CONNECT_TIMEOUT:
			Log.d(tag, "MSG_RECOGNITION_CONNECT_TIMEOUT");
			
			owner.hideAmplitude();
			owner.goTimeout();
			break;
		case CNPMessage.MSG_RECOGNITION_TIMEOUT:
			Log.d(tag, "MSG_RECOGNITION_TIMEOUT");
			
			owner.showRecognitionFail();
			break;
			
		case CNPMessage.MSG_RECORD_ING:
			owner.setAmplitudeScale((float)msg.arg1, (float)msg.arg2);
			break;
			
		case CNPMessage.MSG_RECOGNITION_START:
			Log.d(tag, "MSG_RECOGNITION_START");
			
			owner.showAmplitude();
			owner.startRecording();
			
			break;
			
		case CNPMessage.MSG_RECOGNITION_END:
			Log.d(tag, "MSG_RECOGNITION_END");
			
			// Rotation is stopped and the meter hidden before setVoiceGroup and onRecognized, so
			// the result handler runs with the UI already in the playing group.
			owner.stopRotation();
			owner.hideAmplitude();
			owner.setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
			owner.onRecognized(msg);
			break;

		// MSG_RECOGNIZE_ING swaps the amplitude meter for the rotation indicator.
		case CNPMessage.MSG_RECOGNIZE_ING:
			owner.hideAmplitude();
			owner.startRotation();
			break;
			
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
