/*
 * Reacts to Facebook login events for whichever login-family screen created it, and branches on
 * that screen's concrete class.
 */
package com.tortafen.ui.login;

import com.tortafen.model.FacebookData;
import com.tortafen.utility.FacebookLoginListener;

/**
 * Hears the Facebook login of a login screen: on the login screen a Facebook user logs in as a
 * member; a logout closes the account screen it came from.
 */
class AccountHelperCallback extends FacebookLoginListener {
	final BaseLoginActivity activity;

	AccountHelperCallback(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLogin(FacebookData fb) {
		// Only the login screen turns a Facebook login into a member login; its progress dialog
		// closes before that login starts.
		if (activity instanceof UILoginMain) {
			((UILoginMain) activity).dismissProgressDialog();
			((UILoginMain) activity).startFacebookLogin();
		}
	}

	@Override
	public void onLogout() {
		// The login screen itself stays open on logout.
		if (!(activity instanceof UILoginMain))
			activity.finish();
	}
}
