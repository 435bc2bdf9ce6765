/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Session), which cannot be had
 * here. There is no Facebook to sign in to, so a session never opens: openForRead ends the
 * session as CLOSED_LOGIN_FAILED and tells the request's callback so.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

	/** Hears the session's state changes. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** What openForRead asks for. */
	public static class OpenRequest {
		StatusCallback callback;
		List<String> permissions = new ArrayList<String>();

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
			return this;
		}
	}

	static Session activeSession;

	SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** No sign-in service is here: the login fails and the callback hears it. */
	public void openForRead(OpenRequest request) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (request != null && request.callback != null)
			request.callback.call(this, state, new Exception("Facebook sign-in is not available"));
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}

	/** Only an open session has a token. */
	public String getAccessToken() {
		return null;
	}

	/** No sign-in activity was started, so there is no result to take. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
