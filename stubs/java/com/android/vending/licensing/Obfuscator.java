/*
 * Stand-in for the Android Market License Verification Library (com.android.vending.licensing):
 * reversible obfuscation of the values the policy stores.
 */
package com.android.vending.licensing;

public interface Obfuscator {

	String obfuscate(String original);

	String unobfuscate(String obfuscated) throws ValidationException;

	/**
	 * The library makes ValidationException a top-level class.
	 */
	class ValidationException extends Exception {
		public ValidationException(String message) {
			super(message);
		}
	}
}
