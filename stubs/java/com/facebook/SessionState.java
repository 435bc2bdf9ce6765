/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.SessionState), which cannot be
 * had here: only the states a session of the stand-in Session passes through.
 */
package com.facebook;

public enum SessionState {
	/**
	 * The SDK adds CREATED_TOKEN_LOADED, OPENED_TOKEN_UPDATED.
	 */
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED || this == CLOSED;
	}
}
