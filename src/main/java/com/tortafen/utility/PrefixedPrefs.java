/*
 * Reads and writes string values in NaviKing2_Settings under keys formed by prefixing the caller's
 * key with NaviSettings.webCachePoiPrefix, which keeps them apart from unprefixed entries. The
 * set/save and get/load methods are identical pairs, so a value written by either is read by both.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefixedPrefs {
	public static void setPrefixedValue(Context context, String key, String value)
	{
		// With prefix P and key abc the stored key is Pabc; a null key becomes Pnull through
		// string concatenation.
		String prefixedKey = NaviSettings.webCachePoiPrefix + key;
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putString(prefixedKey, value);
		ed.commit();
	}
	
	public static String getPrefixedValue(Context context, String key)
	{
		String prefixedKey = NaviSettings.webCachePoiPrefix + key;
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Returns null when the prefixed key is absent.
		return sp.getString(prefixedKey, null);
	}
	
	public static void savePrefixedValue(Context context, String key, String value) {
		String useKey = NaviSettings.webCachePoiPrefix + key;
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putString(useKey, value);
		ed.commit();
	}
	
	public static String loadPrefixedValue(Context context, String key) {
		String useKey = NaviSettings.webCachePoiPrefix + key;
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		return sp.getString(useKey, null);
	}
}
