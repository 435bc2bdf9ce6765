package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class RegistrationPrefs {
	/**
	 * All three values are put on one editor, so they are written together.
	 */
	public static void setImeiAuthVerify(Context context, String strIMEI, String strAuthNumber, String strVerifyNumber) 
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		Editor ed = sp.edit();
		ed.putString("strIMEI", strIMEI)
		  .putString("strAuthNumber", strAuthNumber)
		  .putString("strVerifyNumber", strVerifyNumber)
		  .commit();
		
		ed.commit();
	}
	
	/**
	 * Uses the same store as the IMEI data but separate keys, so this call and setImeiAuthVerify
	 * never overwrite each other's values.
	 */
	public static void setWsCredentials(Context context, String strWsUserName, String strWsPassword, String strWsAuthKey) 
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		Editor ed = sp.edit();
		ed.putString("wsUserName", strWsUserName)
		  .putString("wsPassword", strWsPassword)
		  .putString("wsAuthKey", strWsAuthKey)
		  .commit();
		
		ed.commit();
	}
	
	public static void setScratchCardInfo(Context context, String strSeriesNumber, String strActiveCode)
	{
		// Scratch card data goes through getMultiProcessPrefs, not getPrefs, so the getters below
		// must use the same store.
		SharedPreferences sp = NaviSettings.getMultiProcessPrefs(context, "RegistrationData");
		Editor ed = sp.edit();
		ed.putString("scratchCardSeriesNumber", strSeriesNumber)
									  .putString("scratchCardActiveCode", strActiveCode)
									  .commit();		
		ed.commit();
	}
	
	public static String getScratchCardActiveCode(Context context) {
		SharedPreferences sp = NaviSettings.getMultiProcessPrefs(context, "RegistrationData");
		// Returns the empty string when no scratch card has been saved.
		String strRet = sp.getString("scratchCardActiveCode", "");
		return strRet;
	}

	public static String getScratchCardSeriesNumber(Context context) {
		SharedPreferences sp = NaviSettings.getMultiProcessPrefs(context, "RegistrationData");
		String strRet = sp.getString("scratchCardSeriesNumber", "");
		return strRet;
	}	
	
	/**
	 * Reads the strIMEI key written by setImeiAuthVerify, and returns the empty string until that
	 * has run.
	 */
	public static String getImei(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String strIMEI = sp.getString("strIMEI", "");
		return strIMEI;
	}
	
	public static String getAuthNumber(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String strAuthNumber = sp.getString("strAuthNumber", "");
		return strAuthNumber;
	}
	
	public static String getVerifyNumber(Context context) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String strVerifyNumber = sp.getString("strVerifyNumber", "");
		return strVerifyNumber;
	}
	
	public static boolean isCheckLicenseCopyright(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		// Reads false until setCheckLicenseCopyright stores true.
		boolean bCheck = sp.getBoolean("check_license_copyright", false);
		return bCheck;
	}
	
	public static void setCheckLicenseCopyright(Context context, boolean check) {
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		Editor ed = sp.edit();
		ed.putBoolean("check_license_copyright", check);
		ed.commit();
	}	
	
	/**
	 * This class only reads the strVRActiveCode and strVRAuthCode keys; both return the empty
	 * string until a value is stored under them.
	 */
	public static String getVRActiveCode(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String strRet = sp.getString("strVRActiveCode", "");
		return strRet;
	}
	
	public static String getVRAuthCode(Context context)
	{
		SharedPreferences sp = NaviSettings.getPrefs(context, "RegistrationData");
		String strRet = sp.getString("strVRAuthCode", "");
		return strRet;
	}
}
