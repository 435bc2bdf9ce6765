/*
 * Background task that sets up speech for Ui3DVoiceMain. On the UI thread before running it
 * prepares VoiceEngine, switches to the playing group and shows a loading dialog. In the
 * background it creates the recognizer wrapper, loads voice commands, then creates the ASR
 * recognizer and the TTS player. Afterwards it dismisses the dialog and plays the prompt and
 * starts recognition only on success. The dialog field is shared with ProgressShowRunnable and
 * ProgressDismissRunnable, and VoiceCancelListener2 handles its cancellation.
 */
package com.tortafen.n5.ui.voice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceEngine;
import com.tortafen.utility.DebugLog;

class VoiceInitTask2 extends AsyncTask<Object, Integer, Integer> {
	ProgressDialog progressDialog;
	final Ui3DVoiceMain owner;
	final int asrOk; 
	final int ttsOk;
	Runnable showProgress;
	Runnable hideProgress;
	DialogInterface.OnCancelListener cancelListener;
	
	VoiceInitTask2(Ui3DVoiceMain owner) {
		this.owner = owner;
		
		this.asrOk = 0;
		// ttsOk is asrOk + 1, that is 1, the same code initInBackground returns for either
		// failure, so only 0 counts as success.
		this.ttsOk = this.asrOk + 1;
		
		this.showProgress = new ProgressShowRunnable(this);
		this.hideProgress = new ProgressDismissRunnable(this);
		this.cancelListener = new VoiceCancelListener2(this);
    }
    
    @Override
	protected Integer doInBackground(Object... object) {
		return initInBackground(object);
	}
	
    @Override
	protected void onPostExecute(Integer result) {
		onInitResult(result);
	}
	
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		DebugLog.log("VRUtils", "onPreExecute()");
		
		VoiceEngine.prepare();
		
		owner.setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
		
		// Run directly rather than posted, since onPreExecute is already on the UI thread.
		showProgress.run();
	}
	
	protected Integer initInBackground(Object... object) {
		DebugLog.log("VRUtils", "doInBackground()");
		
		Integer result = 0;
		// Must come before the hciSdk calls below, because initRecognizer is what creates hciSdk.
		owner.initRecognizer(owner.voiceListener);
		VoiceCommands.load(owner.getResources());
		
        // The player is created only when the recognizer succeeded; either failure returns 1.
        if (owner.hciSdk.createAsrRecognizer(owner.handler, "asr.cloud.dialog") != 0) {
             
        	Log.v("UI3DVoiceMain", "create recognizer fail!");
        	
        	result = 1; // recognizer creation fail!
        }
        else if (owner.hciSdk.createPlay() != 0) {
                        
        	DebugLog.log("UI3DVoiceMain", "create TTS fail!");
        	
        	result = 1; // player creation fail!
        }
		
		return result;
	}
	
	protected void onInitResult(Integer result) {
		// Prompt and recognition start only when result is 0.
		super.onPostExecute(result);

		// The dialog is dismissed on both success and failure, before the result is checked.
		hideProgress.run();

		if (result != null && result == asrOk) {
			owner.playPromptAndRecognize();
		} else {
			Log.e("UI3DVoiceMain", "voice init failed, prompt and recognition not started");
		}
        
		DebugLog.log("VRUtils", "onPostExecute(),leave");
	}
}
