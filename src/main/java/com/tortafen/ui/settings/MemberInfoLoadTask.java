/*
 * Runs AccountManager.getUserData off the main thread and handles the reply back on the main
 * thread, updating the member page that started the task.
 */
package com.tortafen.ui.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.AccountManager;
import com.tortafen.model.UserDataResult;
import com.tortafen.utility.MemberHelper;

/**
 * Loads the member's profile with the saved session code; a good reply is cached (name, score)
 * and shown, and then the member's coupons are checked.
 */
class MemberInfoLoadTask extends AsyncTask<Void, Void, UserDataResult> {
	final UIMemberInfo activity;
	final Context context;

	MemberInfoLoadTask(UIMemberInfo activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected UserDataResult doInBackground(Void... params) {
		return AccountManager.getUserData(context);
	}

	@Override
	protected void onPostExecute(UserDataResult result) {
		// Any result code other than 1 leaves both the page and the cached data as they were.
		if (result.getResultCode() != 1)
			return;
		// The data is cached first; only then is the score view refreshed and the coupon check
		// run.
		MemberHelper.saveMemberData(activity, result);
		activity.updateScoreView();
		activity.checkCouponEligibility(context);
	}
}
