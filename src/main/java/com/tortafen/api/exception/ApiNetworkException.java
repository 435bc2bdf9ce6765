/*
 * Checked ApiException subtype; CouponApi throws it when the target package is absent.
 */
package com.tortafen.api.exception;

/**
 * The service, or the app that serves the call, cannot be reached.
 */
public class ApiNetworkException extends ApiException {

	public ApiNetworkException(String message) {
		super(message);
	}
}
