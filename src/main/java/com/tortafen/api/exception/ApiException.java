/*
 * Checked root of the API errors; it keeps a message and no cause.
 */
package com.tortafen.api.exception;

/**
 * Base of the errors the API layer reports.
 */
public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}
}
