/*
 * Checks a six-character verify code against HashKey.GetAuthKey(imei, serial). Also builds the
 * eight-character serial form by inserting a check letter after each three-character half, which
 * is the inverse of AttemptLimiter.removeCheckChars.
 */
package com.tortafen.utility.auther;

import com.tortafen.jni.HashKey;

public class AuthKeyVerifier {

	public static boolean verifyAuthKey(String imei, String serialNumber, String verifyNumber) {
		return checkAuthKey(imei, serialNumber, verifyNumber);
	}

	static boolean checkAuthKey(String imei, String key, String auth) {

		boolean isVerified = false;

		// Any null argument makes the result false without calling HashKey.
		if (imei != null && key != null && auth != null) {

			String key2 = HashKey.GetAuthKey(imei, key);

			if (auth.length() == 6 && key2.equals(auth)) {
				isVerified = true;
			}
		}

		return isVerified;
	}

	public static String addCheckChars(String serialNumber) {

		String output = serialNumber;

		int sum1;
		int sum2;

		if (serialNumber.length() == 6) {

			String a = Character.toString((char) ('a' + 17));

			char[] chars = serialNumber.toCharArray();

			// Example: "abcdef" gives (97+98+99)%26+97 = 'i' and (100+101+102)%26+97 = 'r', so the
			// result is "abcidefr". Any length other than six is returned unchanged.
			sum1 = (chars[0] + chars[1] + chars[2]) % 26 + 97;
			sum2 = (chars[3] + chars[4] + chars[5]) % 26 + 97;
			
			String s1 = String.valueOf((char)sum1);
			String s2 = String.valueOf((char)sum2);
			
			String str1 = output.substring(0, 3);
			String str2 = output.substring(3, 6);
			
			output = str1 + s1 + str2 + s2;
		}

		return output;

	}
}
