/*
 * Click listener that passes every click on its view to Ui3DVoiceMain.openVoiceHelp.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class VoiceMainClickListener2 implements View.OnClickListener {
	
	final Ui3DVoiceMain voiceMain;

	VoiceMainClickListener2(Ui3DVoiceMain main){
		voiceMain = main;
	}
	
	@Override
	public void onClick(View view) {
		voiceMain.openVoiceHelp();
	}
	
}
