/*
 * The constructor used fixes the mode. The login screen's constructor reads number and password
 * from its fields, while the code login's takes them as arguments. execute can still replace both
 * values.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Logs a member in by phone number: with the password typed on the login screen (sent Base64
 * encoded, as registration stores it), or with the number and the verification code the service
 * sent to it, given to execute (the service checks the code and starts a session). On success
 * the session code and the member are saved and the member's data syncs, which then returns to
 * the screen the login came from; else the screen shows that account and password don't match.
 */
public class PhoneLoginTask extends AsyncTask<String, Void, StatusResult> {

	final BaseLoginActivity activity;
	/**
	 * Screen to return to after the sync: the login screen's loginFromWhere, or the registration
	 * origin saved in RegisterPrefs.
	 */
	final int fromWhere;
	String account;
	String secret;
	/** The secret is the verification code, not the password. */
	final boolean byCode;

	public PhoneLoginTask(UILoginMain activity, int type) {
		this.activity = activity;
		this.fromWhere = activity.loginFromWhere;
		this.account = activity.phoneNumberField.getText().toString();
		// Encoded with Base64.DEFAULT, which ends the output with a line break.
		this.secret = Base64.encodeToString(activity.passwordField.getText().toString().getBytes(), Base64.DEFAULT);
		this.byCode = false;
	}

	public PhoneLoginTask(UILoginFromPhoneNumber activity, String number, String captcha) {
		this.activity = activity;
		this.fromWhere = RegisterPrefs.getRegisterComeFromWhere(activity);
		this.account = number;
		this.secret = captcha;
		this.byCode = true;
	}

	@Override
	protected StatusResult doInBackground(String... params) {
		// With fewer than two parameters the constructor's values stay; otherwise the first two
		// replace them, e.g. execute(number, code) sets account and secret.
		if (params.length >= 2) {
			account = params[0];
			secret = params[1];
		}
		// byCode picks the service call; nothing is encoded here, so values passed to execute must
		// already be in the form the call expects.
		if (byCode)
			return AccountManager.loginWithCode(activity, account, secret);
		return AccountManager.login(activity, account, secret);
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Every failing code, service errors included, shows the account-and-password mismatch
		// message.
		if (result.getResultCode() != 1) {
			Toast.makeText(activity, R.string.warning_account_not_match_pw, Toast.LENGTH_SHORT).show();
			return;
		}
		MemberHelper.saveMemberRecord(activity, result);
		UserInfoPrefs.setUserPhone(activity, account);
		// For a code login an empty string is stored instead of the one-time code.
		UserInfoPrefs.setLocalkingMember(activity, account, byCode ? "" : secret, account, "", "", "");
		MemberHelper.startMemberSync(activity, fromWhere);
	}
}
