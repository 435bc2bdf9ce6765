/*
 * Click listener for dialogs that closes the stored activity through finish(), ignoring which
 * dialog or button fired it.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	
	FinishActivityListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
	
}
