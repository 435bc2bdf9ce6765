/*
 * Derives short codes from strings. The input is hashed with MD5 and Base64-encoded, and each
 * character of that text is mapped into a 30-character alphabet, keeping only the first few.
 * generateCode builds a 4-character code from a string, its reverse and a fixed suffix. verifyCode
 * rebuilds a 6-character code from the registration fields and a fixed salt, then compares it with
 * the full code.
 */
package com.tortafen.n5.license;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ActivationCode {
	public ActivationCode() {
	}
	
	public static String generateCode(String str) {
		String result = "";
		String original = "";
		char[] str_ca = null;
		if (str != null && str.length() != 0) {
			char result_ca[] = new char[1];
			result_ca[0] = 0x00;
			char original_ca[] = new char[1];
			original_ca[0] = 0x00;
			str_ca = str.toCharArray();
			// original becomes the reversed input
			for (int i = 0, j = str_ca.length; i < j; ++i) {
				// For example, "abc" yields "cba", so the text hashed becomes "abccba" followed by
				// the suffix.
				original = original + str_ca[j - 1 - i];
			}			
			original = String.valueOf(str_ca) + original + "CarNavi";
			result = toKeyChars(md5Base64(original), 4).toUpperCase();
		}		
		return result;
	}	
	
	@SuppressLint("NewApi")
	public static String md5Base64(String str) {		
		String result = "";		
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(str.getBytes(), 0, str.length());
			result = Base64.encodeToString(messagedigest.digest(), Base64.DEFAULT);
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}	
		return result;
	}
	
	public static final String toKeyChars(String msg, int cnt) {
		int DIVISOR = 30;
		char base[] = {'1', '2', '3', '4', '5', '6', '7', '8', '9', 'b',
						'c', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
						'p', 'q', 'r', 's', 't', 'v', 'w', 'x', 'y', 'z'};
		char k[] = new char[256];
		for (int i = 0; i < msg.length(); i++) {
			// Base64 text is ASCII, so every byte is non-negative and byte % 30 always lands
			// inside the alphabet.
			k[i] = base[(msg.getBytes())[i]%DIVISOR];
		}
		// Slots past the message length stay '\0', and cnt must not exceed 256.
		return String.valueOf(k).substring(0, cnt);
	}
	
	public static final boolean verifyCode(String series, String deviceKey, String trialCode, String scrachCode, String fullCode) {
		boolean ret = false;	
		String msg = series+deviceKey+"00"+trialCode+scrachCode+"2y8a8w3g5n6i6k3";
		// The full code must equal the trial code followed by the derived 6 characters, all
		// uppercased. equals is case-sensitive, so a lowercase fullCode fails, and a null one
		// throws.
		ret = fullCode.equals((trialCode+toKeyChars(md5Base64(msg), 6)).toUpperCase().toString());
		return ret;
	}			
}
