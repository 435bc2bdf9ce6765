/*
 * Takes birthday, sex and e-mail from the constructor, the account, password and name from
 * execute, and the Facebook id from saved preferences when it runs.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Registers the signed-in Facebook user as a member under the account shown (execute's values:
 * account, password, name), joined to the Facebook id, so that a later Facebook login finds the
 * member; the password goes Base64 encoded, as the phone login sends it, with the birthday, sex
 * and e-mail of the form. On success the Facebook account screen opens; else the service's
 * message is shown.
 */
class RegisterAccountByFbTask extends AsyncTask<String, Void, StatusResult> {
	final UILoginRegisterNewAccountbyFB activity;
	final String birthday;
	final String sex;
	final String email;

	RegisterAccountByFbTask(UILoginRegisterNewAccountbyFB activity, String id, String sessionUID, String type,
			String birthday, String sex, String email) {
		this.activity = activity;
		this.birthday = birthday;
		this.sex = sex;
		this.email = email;
	}

	@Override
	protected StatusResult doInBackground(String... params) {
		// Read in the background, so the Facebook login must have saved its data before execute
		// runs.
		String facebookId = UserInfoPrefs.getFacebookData(activity).getId();
		// params must hold at least three values, in the order account, password, name; the
		// password arrives plain and is encoded here.
		String password = Base64.encodeToString(params[1].getBytes(), Base64.DEFAULT);
		return AccountManager.register(activity, params[0], password, facebookId, params[2], birthday, sex, email);
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Only code 1 counts as success; for anything else the service's message is shown and the
		// form stays open.
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.openFbAccountInfo();
	}
}
