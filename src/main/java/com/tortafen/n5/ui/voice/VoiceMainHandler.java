/*
 * Handler that turns recognition messages into Ui3DVoiceMain actions. A start message shows the
 * amplitude meter and begins recording, and level messages rescale the meter. The recognizing
 * phase swaps the meter for a rotation, and the end message stops both and hands the message to
 * onRecognized. Recognition or record failure sets expectedState to 301.
 */
package com.tortafen.n5.ui.voice;

import android.os.Handler;
import android.os.Message;

import com.prilaren.utility.CNPMessage;
import com.tortafen.utility.DebugLog;

public class VoiceMainHandler extends Handler {
	
	final Ui3DVoiceMain voiceMain;

	public VoiceMainHandler(Ui3DVoiceMain main){
		voiceMain = main;
	}

	@Override
	public void handleMessage(Message msg) {

		DebugLog.log("UI3DVoiceMain","CNPHandler:handleMessage,what:"+msg.what);
		// Once shouldStop reports true, messages are dropped without being logged or acted on.
		if (!voiceMain.shouldStop()) {
			voiceMain.logMessage(msg);
			switch (msg.what) {
				case CNPMessage.MSG_RECOGNITION_FAIL:
					voiceMain.expectedState = 301;
					break;
				case CNPMessage.MSG_RECORD_FAIL:
					voiceMain.expectedState = 301;
					break;
				case CNPMessage.MSG_RECOGNITION_START:
					voiceMain.showAmplitude();
					voiceMain.startRecording();
					break;
				case CNPMessage.MSG_RECOGNITION_END:
					voiceMain.hideAmplitude();
					voiceMain.stopRotation();
					voiceMain.onRecognized(msg);
					break;
				case CNPMessage.MSG_RECORD_ING:
					// arg1 and arg2 carry the min and max amplitude values for the meter scale.
					int min = msg.arg1;
					int max = msg.arg2;
					voiceMain.setAmplitudeScale(min, max);
					break;
				case CNPMessage.MSG_RECOGNIZE_ING:
					voiceMain.hideAmplitude();
					voiceMain.startRotation();
					break;
				default:
					// Unknown codes go to the base Handler, whose handleMessage does nothing.
					super.handleMessage(msg);
					break;
			}//end-switch
		}//end-if
		
	}//end-handleMessage

}
