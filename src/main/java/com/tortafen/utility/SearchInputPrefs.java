/*
 * Stores two input-method booleans in NaviKing2_Settings: whether search uses the system input,
 * and whether the QuickPin method is chosen. Their defaults differ: NaviSettings.defaultDisabled
 * for the first, true for the second.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SearchInputPrefs {
	public static void setSearchInputIsSystem(Context context, boolean isSystemInput) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putBoolean("SearchInputIsSystem", isSystemInput);
		ed.commit();
	}
	
	public static boolean isSearchInputIsSystem(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// The fallback is NaviSettings.defaultDisabled, read each time this is called.
		return sp.getBoolean("SearchInputIsSystem", NaviSettings.defaultDisabled);
	}
	
	public static void setQuickPinInputMethod(Context context, boolean isQuickPinInputMethod)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putBoolean("isQuickPinInputMethod", isQuickPinInputMethod);
		ed.commit();
	}
	
	public static boolean isQuickPinInputMethod(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Reads true until false is stored.
		return sp.getBoolean("isQuickPinInputMethod", true);
	}
}
