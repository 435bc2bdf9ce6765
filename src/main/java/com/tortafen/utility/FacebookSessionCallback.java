/*
 * Handles session state changes: an opened session stores a token-based picture URL on the helper
 * and fires an asynchronous profile request answered by the helper's user callback, while any
 * other state is only logged when debug logging is on.
 */
package com.tortafen.utility;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final FacebookLoginHelper loginHelper;

    FacebookSessionCallback(FacebookLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        onSessionStateChanged(session, state, exception);
    }

    private void onSessionStateChanged(final Session session, SessionState state, Exception exception) {
        if (session.isOpened()) {
            if (DebugLog.isEnabled())
                Log.i("FBHelper", "session is opened");
            // Set before the request so the user callback finds it when it builds the profile.
            loginHelper.photoUrl = "https://graph.facebook.com/me/picture?access_token=" + session.getAccessToken() +"&type=large";

            Request.newMeRequest(session, loginHelper.userCallback).executeAsync();
            return;
        }
        if (DebugLog.isEnabled())
            Log.i("FBHelper", "session is closed");
    }
}
