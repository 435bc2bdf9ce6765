package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Registers the signed-in Facebook user as a member under the account shown (execute's first
 * value), joined to the Facebook id, so that a later Facebook login finds the member. On success
 * the Facebook account screen opens; else the service's message is shown.
 */
class RegisterAccountByFbTask extends AsyncTask<String, Void, StatusResult> {
	final UILoginRegisterNewAccountbyFB activity;

	RegisterAccountByFbTask(UILoginRegisterNewAccountbyFB activity, String id, String sessionUID, String type,
			String birthday, String sex, String email) {
		this.activity = activity;
	}

	@Override
	protected StatusResult doInBackground(String... params) {
		String facebookId = UserInfoPrefs.getFacebookData(activity).getId();
		return AccountManager.register(activity, params[0], params[1], facebookId);
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.openFbAccountInfo();
	}
}
