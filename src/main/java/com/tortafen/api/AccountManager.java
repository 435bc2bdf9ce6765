/*
 * Builds the JSON bodies of the member calls, posts them through ApiConnection and wraps each
 * reply in StatusResult or UserDataResult. The static calls need no instance. getInstance keeps
 * one instance bound to the application context for reading the saved session code. The sign-in
 * calls send account data, while getUserData sends the saved session code, so a login must have
 * stored that code first.
 */
package com.tortafen.api;

import android.content.Context;

import com.tortafen.model.StatusResult;
import com.tortafen.model.UserDataResult;
import com.tortafen.utility.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member sign-in with the web service. A successful login answers [{"code": session code}],
 * which the callers save and every member call then sends back.
 */
public class AccountManager {

	static AccountManager instance;

	final Context context;

	AccountManager(Context context) {
		this.context = context;
	}

	public static synchronized AccountManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Holding the application context keeps no activity alive; a different application context
		// replaces the instance.
		if (instance == null || instance.context != app) {
			instance = new AccountManager(app);
		}
		return instance;
	}

	/** The session code saved from the last login, "" when not logged in. */
	public String getInputCode() {
		// ApiConnection.body reads the same stored value as its "skey".
		return UserInfoPrefs.getSavedPassword(context);
	}

	public static StatusResult login(Context context, String account, String password) {
		JSONObject body = new JSONObject();
		try {
			body.put("account", account);
			body.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// post returns the FAILURE envelope when the call fails, so StatusResult always gets text
		// to parse.
		return new StatusResult(ApiConnection.post(context, "member/login", body));
	}

	/**
	 * Login by the verification code the service sent to the member's phone (the account): the
	 * service checks the code and starts a session.
	 */
	public static StatusResult loginWithCode(Context context, String account, String verifyCode) {
		JSONObject body = new JSONObject();
		try {
			body.put("account", account);
			body.put("verify_code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same path as login; the body differs only by verify_code in place of password.
		return new StatusResult(ApiConnection.post(context, "member/login", body));
	}

	/**
	 * Registers a member, who can then log in with the account and password, with the profile
	 * the form gives (user name, birthday, sex, e-mail), which the member's profile then answers.
	 */
	public static StatusResult register(Context context, String account, String password, String facebookId,
			String userName, String birthday, String sex, String email) {
		JSONObject body = new JSONObject();
		try {
			body.put("account", account);
			body.put("password", password);
			// Left out when null, so a member without a Facebook id sends no facebook_id key.
			if (facebookId != null)
				body.put("facebook_id", facebookId);
			body.put("username", userName);
			body.put("birthday", birthday);
			body.put("sex", sex);
			body.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new StatusResult(ApiConnection.post(context, "member/register", body));
	}

	/**
	 * Phone verification: "send" has the service text a code to the phone, "check" verifies a
	 * code, "reset" sets a member's new password with the phone's current code.
	 */
	public static StatusResult verifyPhone(Context context, String action, String phone, String code, String password) {
		JSONObject body = new JSONObject();
		try {
			// All three keys are set for every action; a null code or password leaves its key out,
			// since JSONObject.put with a null value removes the mapping.
			body.put("account", phone);
			body.put("verify_code", code);
			body.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// "send" posts to member/verify/send, "check" to member/verify/check, and "reset" to
		// member/password/reset.
		String path = action.equals("reset") ? "member/password/reset" : "member/verify/" + action;
		return new StatusResult(ApiConnection.post(context, path, body));
	}

	public static StatusResult loginWithFacebook(Context context, String facebookId) {
		JSONObject body = new JSONObject();
		try {
			body.put("facebook_id", facebookId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new StatusResult(ApiConnection.post(context, "member/login/facebook", body));
	}

	/** The logged-in member's profile (user name, score ...), by the saved session code. */
	public static UserDataResult getUserData(Context context) {
		// body(context) holds only the skey, so the reply is the profile of whoever's session code
		// is saved.
		return new UserDataResult(ApiConnection.post(context, "member/info", ApiConnection.body(context)));
	}
}
