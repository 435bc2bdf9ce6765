/*
 * Sends the "reset" action with the phone, code and new password in one background call.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.RegisterPrefs;

/** Sets the member's new password with the phone's code; then the login screen opens. */
class ResetPasswordTask extends AsyncTask<Void, Void, StatusResult> {
	final UILoginResetPassword activity;
	final String phone;
	final String code;
	final String password;

	ResetPasswordTask(UILoginResetPassword activity, String phone, String code, String password) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		this.password = password;
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		// The password is sent as given, with no encoding here.
		return AccountManager.verifyPhone(activity, "reset", phone, code, password);
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// A failure shows the service's message and keeps the reset screen open for another try.
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, R.string.reset_password_done, Toast.LENGTH_SHORT).show();
		// The login screen gets the origin saved in RegisterPrefs; finishing drops the reset
		// screen from the back stack.
		activity.startActivity(UILoginMain.createLoginIntent(activity, RegisterPrefs.getRegisterComeFromWhere(activity)));
		activity.finish();
	}
}
