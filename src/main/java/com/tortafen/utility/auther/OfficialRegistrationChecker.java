/*
 * Reports whether the serial and verify number stored in RegistrationPrefs form a valid pair for
 * the stored IMEI, as judged by AuthKeyVerifier.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.RegistrationPrefs;

public class OfficialRegistrationChecker {

	public static boolean isOfficialRegistered(Context context) {
		String imei = RegistrationPrefs.getImei(context);
		String key = RegistrationPrefs.getAuthNumber(context);
		String verifyNumber = RegistrationPrefs.getVerifyNumber(context);

		DebugLogger.log(OfficialCopyRight.debugMode, "OfficialN5", "isRegistered()\nimei: " + imei + "\nserialNumber: " + key + "\nverifyNumber: " + verifyNumber);
		
		boolean isRegister = false;

		// A null or empty serial or verify number returns false without hashing. The IMEI is not
		// tested here, but a null IMEI makes verifyAuthKey return false.
		if (key != null && !key.isEmpty() && verifyNumber != null && !verifyNumber.isEmpty()) {
			isRegister = AuthKeyVerifier.verifyAuthKey(imei, key, verifyNumber);
			DebugLogger.log(OfficialCopyRight.debugMode, "OfficialN5", "isRegister:" + isRegister);
		}

		return isRegister;
	}
}
