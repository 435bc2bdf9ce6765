/*
 * Sets and tests the HamiSuccess key through AuthVersionStore; this key is distinct from the one
 * HamiN5Status uses.
 */
package com.tortafen.utility;

import android.content.Context;

public class HamiStatus {
	public static void setHamiSuccess(Context context) {
		AuthVersionStore.saveAuthValue(context, "HamiSuccess");
	}
	
	public static boolean isHamiSuccess(Context context) {
		return AuthVersionStore.isAuthValueMatching(context, "HamiSuccess");
	}
}
