/*
 * Click listener that stores the show-voice-intro setting as false, moves on through
 * openHelpOrNext, and only then finishes the intro activity.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.utility.NaviSettings;

class IntroAgreeClickListener implements View.OnClickListener {

	final UIVoiceIntro owner;

	IntroAgreeClickListener(UIVoiceIntro owner) {
		this.owner = owner;
	}

	// disable from showing voice intro next time
	@Override
	public void onClick(View v) {
		NaviSettings.setShowVoiceIntroduce(owner, false);
		owner.openHelpOrNext();
		owner.finish();
	}
}
