/*
 * Runnable that opens UIVoiceList for the captured string-array index from UiVoiceMain with no
 * transition animation; posting it defers the launch.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;

class LaunchListRunnable implements Runnable {
	final UiVoiceMain main;
	final int stringArrayIdx;
	LaunchListRunnable(UiVoiceMain main, int stringArrayIdx) {
		this.main = main;
		this.stringArrayIdx = stringArrayIdx;
	}
	@Override
	public void run() {
		Intent i = UIVoiceList.createIntent(main, stringArrayIdx);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		main.startActivity(i);
	}
}
