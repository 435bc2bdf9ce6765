/*
 * Dialog button handler that only dismisses the dialog it was clicked in and touches no
 * registration state.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class RegisterRemindDismissListener implements
		DialogInterface.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindDismissListener(UIRegisterRemind r) {
		this.remind = r;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();		
	}
}
