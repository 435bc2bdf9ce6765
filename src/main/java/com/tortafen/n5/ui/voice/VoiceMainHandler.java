package com.tortafen.n5.ui.voice;

import android.os.Handler;
import android.os.Message;

import com.tortafen.utility.DebugLog;

public class VoiceMainHandler extends Handler {
	
	final Ui3DVoiceMain voiceMain;

	public VoiceMainHandler(Ui3DVoiceMain main){
		voiceMain = main;
	}

	@Override
	public void handleMessage(Message msg) {

		DebugLog.log("UI3DVoiceMain","CNPHandler:handleMessage,what:"+msg.what);
		if (!voiceMain.shouldStop()) {
			voiceMain.logMessage(msg);
			switch (msg.what) {
				case 5:
					voiceMain.expectedState = 301;
					break;
				case 6:
					voiceMain.expectedState = 301;
					break;
				case 33:
					voiceMain.showAmplitude();
					voiceMain.startRecording();
					break;
				case 34:
					voiceMain.hideAmplitude();
					voiceMain.stopRotation();
					voiceMain.onRecognized(msg);
					break;
				case 35:
					int min = msg.arg1;
					int max = msg.arg2;
					voiceMain.setAmplitudeScale(min, max);
					break;
				case 36:
					voiceMain.hideAmplitude();
					voiceMain.startRotation();
					break;
				default:
					super.handleMessage(msg);
					break;
			}//end-switch
		}//end-if
		
	}//end-handleMessage

}
