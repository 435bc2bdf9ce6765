/*
 * Runnable that dismisses the owning VoiceInitTask's progress dialog, if one is showing, and
 * clears the field.
 */
package com.tortafen.n5.ui.voice;

class DialogDismisser implements Runnable {
	final VoiceInitTask owner;
	DialogDismisser(VoiceInitTask owner2) {
		this.owner = owner2;
	}
	@Override
	public void run() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
	}
}
