/*
 * Each click writes a fixed message to DebugLogger, with the logging flag passed as true and the
 * screen as the context.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.utility.DebugLogger;

class RegisterRemindVersionClickListener implements
		View.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindVersionClickListener(UIRegisterRemind r) {
		this.remind = r;
	}
			
	@Override
	public void onClick(View v) {
		DebugLogger.log(remind, true, "未定義的版本");
	}
}
