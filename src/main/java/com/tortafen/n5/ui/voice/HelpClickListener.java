/*
 * Click listener that opens the voice main screen, passing its UIVoiceHelp owner to
 * VrSdkBaseActivity.startVoiceMain.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final UIVoiceHelp owner;
	HelpClickListener(UIVoiceHelp owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		VrSdkBaseActivity.startVoiceMain(owner);
	}
}
