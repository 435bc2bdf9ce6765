/*
 * Turns the result of the Facebook login on the verify code screen into the next screen. The
 * FacebookData handed to onLogin is not put into the intent.
 */
package com.tortafen.ui.login;

import android.content.Intent;

import com.tortafen.model.FacebookData;
import com.tortafen.utility.FacebookLoginListener;

/**
 * Hears the Facebook login offered on the verification screen: a logged-in Facebook user goes on
 * to the Facebook account screen.
 */
class VerifyCodeCallback extends FacebookLoginListener {
	final UILoginAskVerifyCode activity;

	VerifyCodeCallback(UILoginAskVerifyCode activity) {
		this.activity = activity;
	}

	@Override
	public void onLogin(FacebookData fb) {
		// No finish is called, so the verify code screen stays under the account screen on the
		// back stack.
		activity.startActivity(new Intent(activity, UILoginFBAccountInfo.class));
	}

	/**
	 * Nothing is left to do on this screen: the helper has already cleared the saved Facebook
	 * data, which Btn_OnUseFacebookLogin reads at each tap, so the next tap signs in again (the
	 * account screen that logs out closes itself through AccountHelperCallback).
	 */
	@Override
	public void onLogout() {
	}
}
