/*
 * Both checks reject null, and matches tests the whole string, so a leading space or an eleventh
 * digit fails.
 */
package com.tortafen.ui.login;

/** Checks the login form: a 10-digit phone number and a password of 6 to 20 letters or digits. */
class LoginInputValidator {

	static boolean isValidPhoneNumber(String phone) {
		return phone != null && phone.matches("\\d{10}");
	}

	static boolean isValidPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,20}");
	}
}
