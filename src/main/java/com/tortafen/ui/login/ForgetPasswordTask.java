/*
 * Requests the code in the background with the "send" action and an empty code and password, the
 * same call SendCaptchaTask makes.
 */
package com.tortafen.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.model.StatusResult;

/** Sends a code to the forgotten password's phone, then opens its code entry. */
class ForgetPasswordTask extends AsyncTask<Void, Void, StatusResult> {
	final UILoginForgetPassword activity;
	final Context context;
	final String phone;

	ForgetPasswordTask(UILoginForgetPassword activity, Context context) {
		this.activity = activity;
		this.context = context;
		// Copied when the task is built, so later edits to the screen's number do not change this
		// request.
		this.phone = activity.phoneNumber;
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		return AccountManager.verifyPhone(context, "send", phone, "", "");
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Any result code other than 1 keeps the user on this screen, with the service's message
		// shown.
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		// The number goes in the phoneNumber extra so the entry screen knows which phone the code
		// was sent to.
		Intent intent = new Intent(activity, UILoginConfirmForgetPassword.class);
		intent.putExtra("phoneNumber", phone);
		activity.startActivity(intent);
	}
}
