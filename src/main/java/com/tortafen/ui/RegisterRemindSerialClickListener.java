/*
 * Each click increments the screen's failCount; once isMaxAttemptsReached reports true, every
 * further click shows a fixed message through ApiHelper.showMessage.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;

class RegisterRemindSerialClickListener implements
		View.OnClickListener {

	final UIRegisterRemind remind;

	RegisterRemindSerialClickListener(UIRegisterRemind r) {
		this.remind = r;
	}
		
	@Override
	public void onClick(View v) {
		remind.failCount++;
		if(remind.isMaxAttemptsReached())
		{											    
			ApiHelper.showMessage(remind, "開啟SerialNumber儲存模式");
		}
	}
}
