/*
 * Encrypts and decrypts strings with a fixed AES key built from KEY_SEED, so a value written by
 * encrypt in one run is read back by decrypt in any later run.
 */
package com.tortafen.utility.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible cipher for the codes and register values the app keeps in files and preferences:
 * AES over the UTF-8 text, stored as Base64. Text that does not decrypt comes back as "".
 */
public class CodeCipher {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	private static final String KEY_SEED = "com.tortafen.utility.crypto.CodeCipher";

	/**
	 * The key is the first 16 bytes of the seed's SHA-256 digest, which makes an AES-128 key,
	 * rebuilt identically on every call.
	 */
	static SecretKeySpec key() throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	public static String encrypt(String text) {
		if (text == null) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			// NO_WRAP keeps the stored value on one line. For example, a 5-byte text pads to one
			// 16-byte block, which is stored as 24 Base64 characters.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String decrypt(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
