/*
 * Builds short strings that change with the day. It joins a key, the current date as the year plus
 * a two-digit month and day, and a second key. It takes the MD5 of that text, turns the hex digest
 * back into its 16 raw bytes, Base64-encodes them and keeps the first 10 characters. makeToken
 * uses the class's secretKey as the second key, and appendChecksum uses saltKey and adds 8
 * characters of the result to its input. The date comes from the device clock at call time, so the
 * same inputs give a different result on another day.
 */
package com.tortafen.utility.crypto;

import android.text.format.Time;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/*
每日 Token: 以 key + 今日日期(yyyyMMdd) + salt 的 MD5, 經 Base64 編碼後取前 10 個字元
 */

public class SignatureUtil {
	/**
	 * Each of these fields becomes the trailing part of the hashed text when passed as the second
	 * argument of makeDailyToken.
	 */
	static String secretKey = "SECRET_KEY_PLACEHOLDER";
	static String saltKey = "SALT_KEY_PLACEHOLDER";
	
	public static String makeToken(String secretKey_) {
		return makeDailyToken(secretKey_, secretKey);
	}
	
    public static String appendChecksum(String secretKey_) {
        // The token is 10 characters and this keeps 8 of them, so an input of "abc" returns an
        // 11-character string: "abc" followed by 8 token characters.
        return secretKey_ + makeDailyToken(secretKey_, saltKey).substring(0, 8);
    }
	
	public static String makeDailyToken(String secretKey_, String saltKey_) {
		byte[] encryptedToken;
		String result = "";
		Time now = currentTime();
		// Time.month counts from zero, so 1 is added to get 1–12; January is 0 here and becomes
		// "01" in buildDateKey.
		String md5Hex = md5Hex(buildDateKey(secretKey_, now.year, now.month + 1, now.monthDay, saltKey_));
		byte[] md5Byted = hexToBytes(md5Hex);
		// 16 bytes encode to 24 Base64 characters including padding, so the 10-character prefix
		// taken below is always present.
		encryptedToken = Base64.encode(md5Byted, Base64.DEFAULT);
		
		try {
			result = new String(encryptedToken, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result.substring(0, 10);  //取長度為 10個字元
	}
	
	public static final String md5Hex(String source) {
		String sReturn = "";
		
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so keys with non-ASCII characters hash
			// as that charset encodes them.
			md.update(source.getBytes());
			byte[] messageDigest = md.digest();
	
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF gives the unsigned byte value, and the loop below pads it to
				// two digits; byte 0x0A becomes "a" and then "0a", so a digest is always 32
				// lowercase hex characters.
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			
			sReturn = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return sReturn;
	}
	
	public static Time currentTime() {
		Time now = new Time();
		now.setToNow();
		return now;
	}
	
	public static String buildDateKey(String key1, int year, int month, int day, String key2) {
		// The "00" pattern pads single digits, so month 3 gives "03" and day 7 gives "07". The
		// year goes through %d without padding.
		DecimalFormat sFormat = new DecimalFormat("00");
		String sMonth = sFormat.format(month);
		String sDay = sFormat.format(day);
		return String.format("%s%d%s%s%s", key1, year, sMonth, sDay, key2);
	}
	
	/**
	 * Upper-casing lets the lowercase digest from md5Hex match the digit table. Each pair of
	 * characters becomes one byte, so "1F" gives 0x1F. A null or empty input returns null. An
	 * odd-length input drops its last character, because the length is halved with integer
	 * division.
	 */
	public static byte[] hexToBytes(String sHex) {
		byte[] bHex = null;
		if (sHex != null && !sHex.equals("")) {
			sHex = sHex.toUpperCase();
			int length = sHex.length() / 2;
			char[] hexChars = sHex.toCharArray();
			bHex = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				bHex[i] = (byte) (hexCharToNibble(hexChars[pos]) << 4 | hexCharToNibble(hexChars[pos + 1]));
			}
		}
		return bHex;
	}
	
	private static byte hexCharToNibble(char c) {
		// The position in the table is the nibble value: '0' gives 0 and 'F' gives 15.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
}
