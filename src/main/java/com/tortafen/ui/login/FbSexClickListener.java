/*
 * Opens managed dialog 1 of the hosting activity; that activity's onCreateDialog supplies the
 * gender choice.
 */
package com.tortafen.ui.login;

import android.app.Activity;
import android.view.View;

/** The sex field opens the Facebook registration's gender choice (dialog 1). */
class FbSexClickListener implements View.OnClickListener {
	final Activity activity;

	FbSexClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
