/*
 * Records Kmpt cache file paths in NaviKing2_Settings: one fixed entry for road info, and an
 * indexed family of route-list entries whose keys are built from an integer.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class KmptCachePrefs {
	public static void setKmptCacheForRoadInfo(Context context, String filePath)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		Editor ed = sp.edit();
		ed.putString("KmptCacheForRoadInfo", filePath);
		ed.commit();
	}
	
	public static String getKmptCacheForRoadInfo(Context context)
	{
		// A null default means callers get null when no path has been stored.
		return getKmptCacheForRoadInfoOrDefault(context, null);
	}	
	
	public static String getKmptCacheForRoadInfoOrDefault(Context context, String defaultValue)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		return sp.getString("KmptCacheForRoadInfo", defaultValue);
	}
	
	public static String getKmptCacheRouteListId(Context context, int idx)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		// The index is appended as decimal text: idx 3 gives pref_kmpt_cache_route_list_id_3, and
		// a negative idx puts a minus sign in the key. Unset entries return null.
		String strKmptCacheKey = "pref_kmpt_cache_route_list_id_" + idx;
		return sp.getString(strKmptCacheKey, null);
	}
	
	public static void setKmptCacheRouteListId(Context context, int idx, String filePath)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Settings");
		String strKmptCacheKey = "pref_kmpt_cache_route_list_id_" + idx;
		Editor ed = sp.edit();
		ed.putString(strKmptCacheKey, filePath);
		ed.commit();
	}
}
