/*
 * Dialog button handler for retrying: it clears the register reminder screen's authorization state
 * so that input can start over.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class RegisterRemindRetryListener implements
		DialogInterface.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindRetryListener(UIRegisterRemind r) {
		this.remind = r;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		remind.clearAuthState();										
	}
}
