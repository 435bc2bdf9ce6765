/*
 * Stand-in for the Android Market License Verification Library (com.android.vending.licensing).
 * Keeps the last server answer, obfuscated, in the preferences file the app reads; access is
 * allowed only after a LICENSED answer, which the stand-in server never gives.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy implements Policy {

	private static final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";
	private static final String PREF_LAST_RESPONSE = "lastResponse";

	private final PreferenceObfuscator preferences;
	private int lastResponse;

	public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		preferences = new PreferenceObfuscator(sp, obfuscator);
		lastResponse = Integer.parseInt(preferences.getString(PREF_LAST_RESPONSE,
				Integer.toString(NOT_LICENSED)));
	}

	@Override
	public void processServerResponse(int response) {
		lastResponse = response;
		preferences.putString(PREF_LAST_RESPONSE, Integer.toString(response));
		preferences.commit();
	}

	@Override
	public boolean allowAccess() {
		// Unlike the library, no validity time or retry grace period is checked: a stored LICENSED
		// never lapses.
		return lastResponse == LICENSED;
	}
}
