/*
 * Checks a stored scratch-card registration against this device. The device tail is the last 10
 * characters of the IMEI returned by ApiHelper. checkCode passes the first four characters of the
 * stored password to ActivationCode.verifyCode as the trial part, with "2" as the scratch part.
 * Other helpers compare that same prefix with a map expiry number, or report that nothing is
 * stored. Failures become false or an empty string.
 */
package com.tortafen.n5.license;

import android.content.Context;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.utility.RegistrationPrefs;

public class LicenseChecker2 {

	public static boolean isLicensed(Context context) {

		boolean valid = false;
		String scratchKey = RegistrationPrefs.getScratchCardSeriesNumber(context);
		String scratchPwd = RegistrationPrefs.getScratchCardActiveCode(context);
		valid = checkCode(context, scratchKey, scratchPwd);
		return valid;
	}

	public static String getDeviceTail(Context context) {
		String ret = "";
		try {
			String id = ApiHelper.getImei(context);
			int len = id.length();
			// An ID shorter than 10 characters makes substring throw. The generic catch handles
			// that, so the method returns "".
			ret = id.substring(len-10,len);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String getFullCode(Context context){
		String tail = getDeviceTail(context);
		return tail + ActivationCode.generateCode(tail);
	}
	
	public static boolean checkCode(Context context, String scratchKey, String scratchPwd) {
		boolean isValid = false;

		try {
			// A password shorter than four characters makes the check return false. A null
			// password throws NullPointerException, which is not caught here.
			String ar = scratchPwd.substring(0, 4);
			isValid = ActivationCode.verifyCode(scratchKey, getDeviceTail(context), ar, "2", scratchPwd);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return isValid;
	}

	public static boolean checkExpiry(Context context, String map_expiry) {
		boolean expired = false;

		String scratchPwd = RegistrationPrefs.getScratchCardActiveCode(context);

		// Returns isBeforeExpiry unchanged, so true means the card's value is at or past the map's
		// value.
		expired = isBeforeExpiry(context, map_expiry, scratchPwd);
		return expired;
	}

	public static boolean isBeforeExpiry(Context context, String map_expiry,
			String scratchPwd) {
		boolean expired = false;
		try {
			int mapExp = Integer.valueOf(map_expiry);
			// For example, prefix "1234" gives 20123431. The result is true when that number is at
			// least map_expiry, and non-numeric input returns false.
			int scratchExp = Integer.valueOf("20"
					+ scratchPwd.substring(0, 4) + "31");
			if (scratchExp >= mapExp)
				expired = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return expired;
	}
	
	public static boolean hasNoRegistration(Context context) {
		boolean ret = false;
		String scratchKey = RegistrationPrefs.getScratchCardSeriesNumber(context);
		String scratchPwd = RegistrationPrefs.getScratchCardActiveCode(context);
		try {
			// A null stored value throws inside the try, so the method returns false rather than
			// crashing.
			if (scratchKey.isEmpty() && scratchPwd.isEmpty()) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
