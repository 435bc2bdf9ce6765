/*
 * One static lookup of the installer the package manager recorded for this package, with null
 * turned into an empty string.
 */
package com.tortafen.api.device;

import android.content.Context;

/**
 * Facts about how this copy was installed.
 */
public class DeviceHelper {

	/** The package name of the store that installed the app, "" when it was not installed from one. */
	public static String getMarketId(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return installer == null ? "" : installer;
	}
}
