/*
 * Stores one boolean in NaviKing2_Settings that defaults to true, so it reads true until something
 * stores false.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GoogleProLicensePrefs {
	public static boolean isCheckGoogleProLicenseOnce(Context context)
	{
		// Opens the store directly with Context.getSharedPreferences in private mode; the getter
		// and the setter do the same, so they agree on the store.
		SharedPreferences setting = context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE);
		boolean bRet = setting.getBoolean("checkGoogleProLicenseOnceWhileStartApp", true);
		return bRet;
	}
		
	public static void setCheckGoogleProLicenseOnce(Context context, boolean b) {
		SharedPreferences setting = context.getSharedPreferences("NaviKing2_Settings", Context.MODE_PRIVATE);
		Editor ed =  setting.edit();
		ed.putBoolean("checkGoogleProLicenseOnceWhileStartApp", b);
		ed.commit();
	}
}
