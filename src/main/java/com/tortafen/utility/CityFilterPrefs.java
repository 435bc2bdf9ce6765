/*
 * Persists the city filter choice, a display name plus an index, and a separate city/town string
 * for invalid-address uploads, all in the NaviKing2_Settings store returned by
 * NaviSettings.getPrefs. Each setter writes with commit, which blocks until the values are on
 * disk.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tortafen.hami.std.R;

public class CityFilterPrefs {
	/**
	 * Both keys go through one editor and one commit, so the name and the index are replaced
	 * together.
	 */
	public static void setCityFilter(Context context, String cityName, int cityIdx) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor e = sp.edit();
		e.putString("cityFilterCityName", cityName);
		e.putInt("cityFilterCityIdx", cityIdx);
		e.commit();
	}
	
	public static String getCityFilterName(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Until a filter is saved, this falls back to the R.string.all_city_town text, resolved in
		// the current locale on each call.
		return sp.getString("cityFilterCityName", context.getString(R.string.all_city_town));
	}
	
	public static int getCityFilterIndex(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// On a fresh install this returns -1 while getCityFilterName returns the all_city_town
		// text.
		return sp.getInt("cityFilterCityIdx", -1);
	}	
	
	public static void setUploadInvalidAddressCityTown(Context context, String cityTown) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor e = sp.edit();
		e.putString("uploadInvalidAddressCityTown", cityTown);
		e.commit();
	}
	
	public static String getUploadInvalidAddressCityTown(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// Uses the same all_city_town fallback as the city filter name, but the value is stored
		// independently of it.
		return sp.getString("uploadInvalidAddressCityTown", context.getString(R.string.all_city_town));
	}
}
