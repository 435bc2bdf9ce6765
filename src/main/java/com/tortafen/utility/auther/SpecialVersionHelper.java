/*
 * Reads the "special_version" string from the application's manifest meta-data; hasSpecialVersion
 * treats any non-empty value as a custom build.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Custom-version (定製版本) name of this install, read from the application meta-data
 * "special_version"; an install without it is a standard version.
 */
public class SpecialVersionHelper {

	public static boolean hasSpecialVersion(Context context) {
		String version = getSpecialVersion(context);
		return version != null && version.length() > 0;
	}

	public static String getSpecialVersion(Context context) {
		// Starts as "" and is replaced only by a non-null string, so the method never returns
		// null. A missing package, missing meta-data or a value that is not a string all give "".
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			if (bundle != null && bundle.getString("special_version") != null) {
				version = bundle.getString("special_version");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
