/*
 * Sets, clears and tests the GooglePro key by passing it to AuthVersionStore with the caller's
 * context; this class keeps no state of its own.
 */
package com.tortafen.utility;

import android.content.Context;

public class GoogleProStatus {
	public static void setGoogleProFlag(Context context) {
		AuthVersionStore.saveAuthValue(context, "GooglePro");
	}
	
	public static void clearGoogleProFlag(Context context) {
		AuthVersionStore.clearAuthValue(context, "GooglePro");
	}
	
	public static boolean isGoogleProFlag(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "GooglePro");
	}
}
