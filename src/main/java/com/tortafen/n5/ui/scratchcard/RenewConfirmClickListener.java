/*
 * Handles the OK button of the success dialog on the renew screen. It dismisses the dialog, grants
 * the license, saves the serial number and new active code, and starts the declare screen.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.RegistrationPrefs;
import com.tortafen.utility.auther.LicenseChecker2;

class RenewConfirmClickListener implements DialogInterface.OnClickListener {

	RenewConfirmClickListener(UiScratchCardRenewActivity activity, final String serialNumber, final String activeCode) {
		this.renewActivity = activity;
		this.serialNumber = serialNumber;
		this.activeCode = activeCode;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		
		LicenseChecker2.grantLicense();
		RegistrationPrefs.setScratchCardInfo(renewActivity, serialNumber, activeCode);
		
		final Intent i = UIDeclareActivity.createIntent(renewActivity);
		// Unlike the input flow, the declare setting is not consulted here, and no history or
		// clear-top flag is requested.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		renewActivity.startActivity(i);
	}
	
	final String serialNumber;
	final String activeCode;
	final UiScratchCardRenewActivity renewActivity;
}
