/*
 * A click on the done button asks the register reminder screen to clear its authorization state.
 */
package com.tortafen.ui;

import android.view.View;

class RegisterRemindDoneClickListener implements
		View.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindDoneClickListener(UIRegisterRemind r) {
		this.remind = r;
	}

	@Override
	public void onClick(View v) {
		remind.clearAuthState();
	}
}
