/*
 * Opens the system location settings from the dialog's own context when its positive button is
 * pressed.
 */
package com.tortafen.ui.navi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the "GPS is off" dialog: opens the system location settings.
 */
class SystemSettingDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button does nothing in this listener.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The dialog's context starts the settings screen, so the listener keeps no activity
			// reference.
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			((Dialog) dialog).getContext().startActivity(intent);
		}
	}
}
