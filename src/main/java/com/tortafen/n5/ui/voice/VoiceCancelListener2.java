/*
 * Cancel listener for a dialog: when the dialog is cancelled, it sets expectedState to 301 on the
 * owner reached through its VoiceInitTask2.
 */
package com.tortafen.n5.ui.voice;

import android.content.DialogInterface;

class VoiceCancelListener2 implements DialogInterface.OnCancelListener {
	
	final VoiceInitTask2 owner;
	
	VoiceCancelListener2(VoiceInitTask2 widget){
		owner = widget;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
        owner.owner.expectedState = 301;
	}
		
}
