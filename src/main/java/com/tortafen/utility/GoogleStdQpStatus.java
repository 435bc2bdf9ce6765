/*
 * Tests, sets or clears the GoogleStdQpSuccess key through AuthVersionStore; all three calls use
 * the same literal key.
 */
package com.tortafen.utility;

import android.content.Context;

public class GoogleStdQpStatus {
	public static boolean isGoogleStdQpSuccess(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "GoogleStdQpSuccess");
	}
	
	public static void setGoogleStdQpSuccess(Context context) {
		AuthVersionStore.saveAuthValue(context, "GoogleStdQpSuccess");
	}
	
	public static void clearGoogleStdQpSuccess(Context context) {
		AuthVersionStore.clearAuthValue(context, "GoogleStdQpSuccess");
	}
}
