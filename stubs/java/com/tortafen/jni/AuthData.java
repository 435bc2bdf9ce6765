/*
 * Stand-in for the native voice-licence data of libHashKey, which cannot be had here. initValue
 * loads nothing; the HashKey stand-in refuses every voice code anyway.
 */
package com.tortafen.jni;

import android.content.Context;

public class AuthData {

	public static void initValue(Context context) {
	}
}
