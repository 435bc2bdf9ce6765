/*
 * Captures the form values when built and sends them in a single register call, with no Facebook
 * id.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Registers the new member (phone number as account, the Base64 password) with the web service,
 * with the name, birthday, sex and e-mail the form gives. On success the number is kept as the user's phone and the login screen opens for it; else the
 * service's message is shown.
 */
public class RegisterAccountTask extends AsyncTask<Void, Void, StatusResult> {

	final UILoginRegisterNewAccount activity;
	final String phoneNumber;
	final String password;
	final String userName;
	final String birthday;
	final String sex;
	final String email;

	public RegisterAccountTask(UILoginRegisterNewAccount activity, String type, String userName,
			String phoneNumber, String password, String birthday, String sex, String email, String deviceUid) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.userName = userName;
		this.birthday = birthday;
		this.sex = sex;
		this.email = email;
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		// The password is passed on as the caller gave it; null takes the Facebook id's place.
		return AccountManager.register(activity, phoneNumber, password, null, userName, birthday, sex, email);
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored as the user's phone before leaving, so the number outlasts this screen.
		UserInfoPrefs.setUserPhone(activity, phoneNumber);
		// The login screen gets the origin that registration saved in RegisterPrefs, so a finished
		// login returns to where registration began.
		activity.startActivity(UILoginMain.createLoginIntent(activity, RegisterPrefs.getRegisterComeFromWhere(activity)));
		// Finishing takes the registration form off the back stack.
		activity.finish();
	}
}
