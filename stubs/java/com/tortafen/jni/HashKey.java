/*
 * Stand-in for the native key library (libHashKey), which cannot be had here. It derives no key:
 * every derived key is "" and every code check fails, so no serial, verify code or voice code
 * ever matches.
 */
package com.tortafen.jni;

public class HashKey {

	public static String GetAuthKey(String imei, String serialNumber) {
		return "";
	}

	public static boolean AuthenticationVR(String activeCode, String authCode) {
		return false;
	}

	public static boolean CheckVRActiveCode(String activeCode) {
		return false;
	}
}
