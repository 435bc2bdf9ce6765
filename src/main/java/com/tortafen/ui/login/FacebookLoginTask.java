/*
 * Reads the saved Facebook data once, on the UI thread when the task is built. Its id drives the
 * background login and its name fills the not-member dialog.
 */
package com.tortafen.ui.login;

import android.os.AsyncTask;

import com.tortafen.api.AccountManager;
import com.tortafen.model.FacebookData;
import com.tortafen.model.StatusResult;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Logs the Facebook user (saved by the Facebook login) in as a member. A member's session code is
 * saved and the member's data syncs; a Facebook account that is no member yet is offered
 * registration.
 */
class FacebookLoginTask extends AsyncTask<Void, Void, StatusResult> {
	final UILoginMain activity;
	final FacebookData fb;

	FacebookLoginTask(UILoginMain activity) {
		this.activity = activity;
		this.fb = UserInfoPrefs.getFacebookData(activity);
	}

	@Override
	protected StatusResult doInBackground(Void... params) {
		return AccountManager.loginWithFacebook(activity, fb.getId());
	}

	@Override
	protected void onPostExecute(StatusResult result) {
		// Every code other than 1 is treated as not a member, service errors included, and the
		// dialog offers registration under the Facebook name.
		if (result.getResultCode() != 1) {
			activity.showFacebookNotMemberDialog(fb.getName());
			return;
		}
		MemberHelper.saveMemberRecord(activity, result);
		// The session record is saved first; loginFromWhere picks the screen the sync returns to.
		MemberHelper.startMemberSync(activity, activity.loginFromWhere);
	}
}
