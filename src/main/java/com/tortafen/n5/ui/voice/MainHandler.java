/*
 * Handler that routes recognizer messages to UiVoiceMain. Each message is debug-logged, then
 * dropped if the owner should stop or the shared cnpRecog is null; otherwise the owner logs it.
 * Record and recognition failures set expectedState to 301, recognition start shows the amplitude
 * meter and starts recording, and recognition end hides the meter and hands the message to
 * onRecognized.
 */
package com.tortafen.n5.ui.voice;

import android.os.Handler;
import android.os.Message;

import com.prilaren.utility.CNPMessage;
import com.tortafen.utility.DebugLog;

public final class MainHandler extends Handler {
	final UiVoiceMain owner;
	public MainHandler(UiVoiceMain activity) {
		owner = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		DebugLog.log("UIVoiceMain", "CNPHandler:handleMessage,what:"+msg.what);
		if (owner.shouldStop()) {
			return;
		}
		// Messages that arrive after the shared recognizer has been released are ignored here.
		if (VrSdkBaseActivity.cnpRecog == null) {
			return;
		}
			
		owner.logMessage(msg);
		
		switch (msg.what)
		{
		case CNPMessage.MSG_RECOGNITION_FAIL:
			owner.expectedState = 301;
			break;
			
		case CNPMessage.MSG_RECORD_FAIL:
			owner.expectedState = 301;
			break;
			
		case CNPMessage.MSG_RECORD_ING:
			// MSG_RECORD_ING carries the amplitude scale in arg1 and arg2.
			owner.setAmplitudeScale((float)msg.arg1, (float)msg.arg2);
			break;
			
		case CNPMessage.MSG_RECOGNITION_START:			
			owner.showAmplitude();
			
			owner.startRecording();
			break;
			
		case CNPMessage.MSG_RECOGNITION_END:
			owner.hideAmplitude();
			
			owner.onRecognized(msg);
			break;

		default:
			super.handleMessage(msg);
			break;
		}
	}
}
