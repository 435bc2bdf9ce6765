/*
 * Runnable that shows a toast on the restore screen by mode: 0 shows the message briefly, 1 shows
 * it long only while debug logging is enabled, and other modes show nothing.
 */
package com.tortafen.n5.ui.voice;

import android.widget.Toast;

import com.tortafen.utility.DebugLog;

class ToastRunnable implements Runnable {
	final UiVoiceRestore owner;
	final int mode;
	final String message;
	ToastRunnable(UiVoiceRestore owner2, int mode, String message) {
		this.owner = owner2;
		this.mode = mode;
		this.message = message;
	}
	@Override
	public void run() {
		switch (mode) {
		case 0:
			Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			if (DebugLog.isEnabled()) {
				Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
