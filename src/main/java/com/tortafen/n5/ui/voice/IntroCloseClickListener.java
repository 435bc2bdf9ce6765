/*
 * Click listener that leaves the intro through openHelpOrNext and finishes it, leaving the intro
 * setting unchanged.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class IntroCloseClickListener implements View.OnClickListener {

	final UIVoiceIntro owner;
	IntroCloseClickListener(UIVoiceIntro owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openHelpOrNext();
		owner.finish();
	}
}
