/*
 * Dialog button handler that clears the register reminder screen's authorization state whichever
 * button was pressed.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class RegisterRemindExitListener implements
		DialogInterface.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindExitListener(UIRegisterRemind r) {
		this.remind = r;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		remind.clearAuthState();
	}
}
