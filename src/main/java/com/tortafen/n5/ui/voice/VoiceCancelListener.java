/*
 * Dialog cancel listener that sets the VoiceInitTask owner's expectedState to 301 when its dialog
 * is cancelled.
 */
package com.tortafen.n5.ui.voice;

import android.content.DialogInterface;

class VoiceCancelListener implements DialogInterface.OnCancelListener {
	final VoiceInitTask owner;
	VoiceCancelListener(VoiceInitTask owner2) {
		this.owner = owner2;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.owner.expectedState = 301;
	}
}
