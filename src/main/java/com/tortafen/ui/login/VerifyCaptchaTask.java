/*
 * Runs the phone check off the UI thread. On the UI thread it then either moves the forgotten
 * password screen on or shows a hint toast.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.StatusResult;

/** Checks the code sent for a forgotten password; a right code goes on to the password reset. */
class VerifyCaptchaTask extends AsyncTask<String, Void, StatusResult> {
	final UILoginConfirmForgetPassword activity;

	/**
	 * Only the activity is kept here. doInBackground takes the number and code from the two
	 * arguments given to execute, in that order.
	 */
	VerifyCaptchaTask(UILoginConfirmForgetPassword activity, String number, String captcha) {
		this.activity = activity;
	}

	@Override
	protected StatusResult doInBackground(String... params) {
		return AccountManager.verifyPhone(activity, "check", params[0], params[1], "");
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Only result code 1 counts as a passed check. Every other code shows the hint and leaves
		// the screen as it is.
		if (result.getResultCode() == 1)
			activity.proceedToResetPassword();
		else
			Toast.makeText(activity, R.string.ui_login_tv_input_hint, Toast.LENGTH_SHORT).show();
	}
}
