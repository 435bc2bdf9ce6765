/*
 * Dialog click handler that starts the system Wi-Fi settings screen from the stored activity
 * through the standard settings action, for any button.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	
	WifiSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}
	
}
