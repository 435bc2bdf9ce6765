/*
 * Stand-in for the Android Market License Verification Library (com.android.vending.licensing):
 * SharedPreferences whose values pass through an Obfuscator.
 */
package com.android.vending.licensing;

import android.content.SharedPreferences;

public class PreferenceObfuscator {

	private final SharedPreferences preferences;
	private final Obfuscator obfuscator;
	private SharedPreferences.Editor editor;

	public PreferenceObfuscator(SharedPreferences sp, Obfuscator o) {
		preferences = sp;
		obfuscator = o;
	}

	public void putString(String key, String value) {
		if (editor == null) {
			editor = preferences.edit();
		}
		editor.putString(key, obfuscator.obfuscate(value));
	}

	/**
	 * A value that is missing or does not unobfuscate gives defValue.
	 */
	public String getString(String key, String defValue) {
		String value = preferences.getString(key, null);
		if (value == null) {
			return defValue;
		}
		try {
			return obfuscator.unobfuscate(value);
		} catch (Obfuscator.ValidationException e) {
			return defValue;
		}
	}

	public void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
