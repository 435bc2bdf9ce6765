/*
 * Click listener on the 3D intro that saves the show-voice-intro setting as false, then continues
 * to help through openVoiceHelp2.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.utility.NaviSettings;

class Intro3DDisableClickListener implements View.OnClickListener {

	final UI3DVoiceIntro owner;
	Intro3DDisableClickListener(UI3DVoiceIntro owner) {
		this.owner = owner;
	}
	// disable from showing voice intro next time
	@Override
	public void onClick(View v) {
		NaviSettings.setShowVoiceIntroduce(owner, false);
		owner.openVoiceHelp2();
	}
}
