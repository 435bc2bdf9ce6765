/*
 * Checks the number and code off the UI thread. On the UI thread it then lets the confirm screen
 * choose the next screen, or shows a hint toast.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.StatusResult;

/** Checks the entered code for the number; a right code goes on to registration or reset. */
class VerifyCodeTask extends AsyncTask<String, Void, StatusResult> {
	final UILoginConfirmVerifyCode activity;

	/**
	 * The number and code given here are not stored. doInBackground reads both from the execute
	 * arguments, in that order.
	 */
	VerifyCodeTask(UILoginConfirmVerifyCode activity, String number, String captcha) {
		this.activity = activity;
	}

	@Override
	protected StatusResult doInBackground(String... params) {
		return AccountManager.verifyPhone(activity, "check", params[0], params[1], "");
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Only result code 1 passes, and navigateByEntryType then picks the screen.
		if (result.getResultCode() == 1)
			activity.navigateByEntryType();
		else
			Toast.makeText(activity, R.string.ui_login_tv_input_hint, Toast.LENGTH_SHORT).show();
	}
}
