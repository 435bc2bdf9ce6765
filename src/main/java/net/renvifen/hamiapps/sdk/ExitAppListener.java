/*
 * Dialog button handler that finishes the activity given at construction on any click, whatever
 * the dialog or button.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	
	ExitAppListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
	
}
