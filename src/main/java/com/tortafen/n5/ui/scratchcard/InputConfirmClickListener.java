/*
 * Handles the OK button of the success dialog on the scratch card input screen. It dismisses the
 * dialog, grants the license and saves the serial number and active code. It then opens the
 * declare screen. whichButton is not read.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.RegistrationPrefs;
import com.tortafen.utility.auther.LicenseChecker2;

class InputConfirmClickListener implements DialogInterface.OnClickListener {

	InputConfirmClickListener(UiScratchCardInputActivity activity, final String serialNumber, final String activeCode) {
		this.inputActivity = activity;
		this.serialNumber = serialNumber;
		this.activeCode = activeCode;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		
		LicenseChecker2.grantLicense();
		RegistrationPrefs.setScratchCardInfo(inputActivity, serialNumber, activeCode);
		
		final Intent i = UIDeclareActivity.createIntent(inputActivity);
		
		// When the declare screen setting is on, only NEW_TASK is set. Otherwise NO_HISTORY keeps
		// the declare activity out of history, and CLEAR_TOP drops activities above an existing
		// instance.
		if(NaviSettings.isDeclareScreen(inputActivity)) {
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		else {
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		inputActivity.startActivity(i);
	}
	
	final String serialNumber;
	final String activeCode;
	final UiScratchCardInputActivity inputActivity;
}
