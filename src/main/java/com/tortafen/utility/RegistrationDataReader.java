/*
 * Looks up any string key in the RegistrationData store, returning null when the key is absent.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationDataReader {
	public static String getRegistrationValue(Context context, String key)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String keyValue = sp.getString(key, null);
		return keyValue;
	}
}
