/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Session), which cannot be had
 * here. It holds one Facebook user (USER, the Graph "me" fields) and signs that user in: openForRead
 * opens the session with a new access token and tells the request's callback so; a "me" request
 * on the open session then answers the user (see Request).
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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

	/** The one user this sign-in service holds. */
	static final String USER = "{\"id\":\"100000000000001\",\"name\":\"Mei Lin\",\"gender\":\"female\","
			+ "\"email\":\"mei.lin@example.com\",\"birthday\":\"07/15/1990\"}";

	static Session activeSession;

	SessionState state = SessionState.CREATED;
	String accessToken;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Signs the user in: the session opens with a new token and the callback hears it. */
	public void openForRead(OpenRequest request) {
		// The SDK passes through OPENING and a login activity and answers later; this stub opens
		// at once, calls back synchronously and ignores the permissions.
		state = SessionState.OPENED;
		accessToken = UUID.randomUUID().toString();
		if (request != null && request.callback != null)
			request.callback.call(this, state, null);
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		accessToken = null;
	}

	/** Only an open session has a token. */
	public String getAccessToken() {
		return isOpened() ? accessToken : null;
	}

	/** The stand-in signs in without a sign-in activity, so there is no result to take. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The SDK returns true when it handles its login activity's result; here nothing was
		// launched.
		return false;
	}
}
