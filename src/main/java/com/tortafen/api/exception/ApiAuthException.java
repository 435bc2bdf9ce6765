/*
 * Checked ApiException subtype with a message only, caught apart from the others.
 */
package com.tortafen.api.exception;

/**
 * The service refused the member's or app's credentials.
 */
public class ApiAuthException extends ApiException {

	public ApiAuthException(String message) {
		super(message);
	}
}
