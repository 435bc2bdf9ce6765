/*
 * Copies the phone number when built, sends it with the "send" action in the background, and shows
 * nothing on success.
 */
package com.tortafen.ui.login;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.model.StatusResult;

/** Has the service send a verification code to the screen's phone number; a failure is shown. */
class SendCaptchaTask extends AsyncTask<Void, Void, StatusResult> {
	final BaseLoginActivity activity;
	final Context context;
	final String phone;

	SendCaptchaTask(BaseLoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		// askVerifyCode sets phoneNumber before building this task, so this copy holds the new
		// number.
		this.phone = activity.phoneNumber;
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		return AccountManager.verifyPhone(context, "send", phone, "", "");
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Only failures are reported, because the caller has already moved on without waiting for
		// the result.
		if (result.getResultCode() != 1)
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
	}
}
