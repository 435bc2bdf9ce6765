/*
 * Runnable that shows an indeterminate, cancelable loading dialog on Ui3DVoiceMain and stores it
 * in the task so ProgressDismissRunnable can close it.
 */
package com.tortafen.n5.ui.voice;

import android.app.ProgressDialog;

import com.tortafen.hami.std.R;

class ProgressShowRunnable implements Runnable {
	final VoiceInitTask2 owner;
	ProgressShowRunnable(VoiceInitTask2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.progressDialog = ProgressDialog.show(owner.owner,
				null, owner.owner.getString(R.string.loading), true,
				true, owner.cancelListener);
	}
}
