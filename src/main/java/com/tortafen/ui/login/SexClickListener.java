/*
 * Opens managed dialog 1 of the hosting activity; that activity's onCreateDialog decides what it
 * holds.
 */
package com.tortafen.ui.login;

import android.app.Activity;
import android.view.View;

/** The sex field opens the screen's gender choice (dialog 1). */
class SexClickListener implements View.OnClickListener {
	final Activity activity;

	SexClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
