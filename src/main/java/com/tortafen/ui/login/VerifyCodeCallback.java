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
		activity.startActivity(new Intent(activity, UILoginFBAccountInfo.class));
	}

	@Override
	public void onLogout() {
	}
}
