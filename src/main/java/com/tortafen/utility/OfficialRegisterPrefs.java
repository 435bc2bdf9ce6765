/*
 * Saves the official registration triple of IMEI, active code and verify code in
 * NaviKing2_Register, and reads each one back separately. The stored keys are spelled Offcial, so
 * any other reader must use that exact spelling.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class OfficialRegisterPrefs {
	/**
	 * All three values go into one commit. A null value removes its key under the
	 * SharedPreferences contract, so the matching getter then returns null.
	 */
	public static void setOfficialRegisterInfo(Context context, String imei, String activeCode, String verifyCode)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		Editor ed = sp.edit();
		ed.putString("OffcialRegisterImei", imei);
		ed.putString("OffcialActiveCode", activeCode);
		ed.putString("OffcialVerifyCode", verifyCode);
		ed.commit();
	}
	
	public static String getOfficialRegisterImei(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		// These getters default to null, not to the empty string used by most other getters in
		// this package.
		String strRet = sp.getString("OffcialRegisterImei", null);
		return strRet;
	}	
	
	public static String getOfficialActiveCode(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		String strRet = sp.getString("OffcialActiveCode", null);
		return strRet;
	}
	
	public static String getOfficialVerifyCode(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "NaviKing2_Register");
		String strRet = sp.getString("OffcialVerifyCode", null);
		return strRet;
	}
}
