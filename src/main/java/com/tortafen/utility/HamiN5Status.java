/*
 * Sets and tests the HamiN5Success key by passing it to AuthVersionStore with the caller's
 * context.
 */
package com.tortafen.utility;

import android.content.Context;

public class HamiN5Status {
	public static void setHamiN5Success(Context context) {
		AuthVersionStore.saveAuthValue(context, "HamiN5Success");
	}
	
	public static boolean isHamiN5Success(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "HamiN5Success");
	}

}
