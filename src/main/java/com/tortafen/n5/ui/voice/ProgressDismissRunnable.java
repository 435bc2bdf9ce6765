/*
 * Runnable that dismisses VoiceInitTask2's progress dialog, if any, and nulls it so a repeat run
 * does nothing.
 */
package com.tortafen.n5.ui.voice;

class ProgressDismissRunnable implements Runnable {
	final VoiceInitTask2 owner;
	ProgressDismissRunnable(VoiceInitTask2 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
	}
}
