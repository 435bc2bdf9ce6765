/*
 * Runnable that stores the chosen voice names and first id in VoiceMode's static fields, then
 * opens the UI3DVoiceList activity with FLAG_ACTIVITY_NO_ANIMATION so no transition plays.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;

import com.tortafen.vr.VoiceMode;

class VoiceListLaunchRunnable implements Runnable {
	
    final Ui3DVoiceMain voiceMain;
    final String[] voiceNames;
    final String[] voiceIds;
    final int requestCode;
	
	VoiceListLaunchRunnable(Ui3DVoiceMain voiceMain, String[] voiceNames,
			String[] voiceIds, int requestCode){
		this.voiceMain = voiceMain;
		this.voiceNames = voiceNames;
		this.voiceIds = voiceIds;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
        VoiceMode.selectedVoiceFiles = voiceNames;
        // voiceIds must hold at least one entry, or this throws ArrayIndexOutOfBoundsException;
        // only the first id is kept, and both fields are written before the activity starts.
        VoiceMode.selectedVoiceName = voiceIds[0];

        Intent intent = UI3DVoiceList.createIntent(voiceMain, requestCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        voiceMain.startActivity(intent);
	}
	
}
