/*
 * Runs a fresh login off the main thread and handles its reply on the main thread. The stored
 * local account is tried first; the Facebook id from UserInfoPrefs is used only when that
 * account's user id is not a valid string. Exactly one login call is made per run.
 */
package com.tortafen.ui.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.StatusResult;
import com.tortafen.model.UserAccount;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Used when the member's session has expired: logs in again (account and password, else the
 * Facebook id), saves the new session code and then loads the member's data (score, coupons).
 */
class ScoreLoadTask extends AsyncTask<Void, Void, StatusResult> {
	final UIMemberInfo activity;
	final Context context;

	ScoreLoadTask(UIMemberInfo activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		UserAccount user = UserInfoPrefs.getLocalkingMember(activity);
		// AppUtils.isValidString alone decides between the account-and-password login and the
		// Facebook login.
		if (AppUtils.isValidString(user.getUserId()))
			return AccountManager.login(context, user.getUserId(), user.getPassword());
		FacebookData fbData = UserInfoPrefs.getFacebookData(activity);
		return AccountManager.loginWithFacebook(context, fbData.getId());
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Any code other than 1 counts as a failed login: a toast shows, and nothing is saved or
		// loaded.
		if (result.getResultCode() != 1) {
			AppUtils.showToastResource(activity, R.string.warning_account_not_match_pw);
			return;
		}
		// The new record is saved before startMemberLoad, so the member load that follows can use
		// the fresh session.
		MemberHelper.saveMemberRecord(activity, result);
		activity.startMemberLoad(context);
	}
}
