/*
 * Wraps AuthVersionStore for the single GoogleStdN5hamiPassAuthSuccess key, offering a test, a set
 * and a clear call. Each method passes the context and that key straight through.
 */
package com.tortafen.utility;

import android.content.Context;

public class GoogleStdN5hamiPassAuthStatus {
	public static boolean isGoogleStdN5hamiPassAuthSuccess(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "GoogleStdN5hamiPassAuthSuccess");
	}
	
	public static void setGoogleStdN5hamiPassAuthSuccess(Context context) {
		AuthVersionStore.saveAuthValue(context, "GoogleStdN5hamiPassAuthSuccess");
	}
	
	public static void clearGoogleStdN5hamiPassAuthSuccess(Context context) {
		AuthVersionStore.clearAuthValue(context, "GoogleStdN5hamiPassAuthSuccess");
	}
}
