/*
 * Click listener that forwards a tap to UI3DVoiceIntro.openVoiceHelp2 without touching any stored
 * setting.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class Intro3DClickListener implements View.OnClickListener {

	final UI3DVoiceIntro owner;
    Intro3DClickListener(UI3DVoiceIntro owner) {
		this.owner = owner;
    }
	@Override
	public void onClick(View v) {
		owner.openVoiceHelp2();
	}
}
