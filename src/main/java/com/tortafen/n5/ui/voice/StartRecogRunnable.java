/*
 * Runnable that zeroes pendingAction and starts the shared cnpRecog; cnpRecog must be set before
 * it runs.
 */
package com.tortafen.n5.ui.voice;

class StartRecogRunnable implements Runnable {
	final UiVoiceMain owner;

	StartRecogRunnable(UiVoiceMain owner2) {
		this.owner = owner2;
	}

	@Override
	public void run() {
		owner.pendingAction = 0;
		VrSdkBaseActivity.cnpRecog.Start(owner.pendingAction, 150, false);
	}
}
