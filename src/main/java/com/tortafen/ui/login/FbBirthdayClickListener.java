/*
 * Opens managed dialog 0 of the hosting activity; that activity's onCreateDialog decides what
 * dialog 0 is.
 */
package com.tortafen.ui.login;

import android.app.Activity;
import android.view.View;

/** The birthday field opens the Facebook registration's date picker (dialog 0). */
class FbBirthdayClickListener implements View.OnClickListener {
	final Activity activity;

	FbBirthdayClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(0);
	}
}
