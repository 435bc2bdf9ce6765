/*
 * Checked ApiException subtype; CouponApi throws it when there is no launch intent or activity.
 */
package com.tortafen.api.exception;

/**
 * The service, or the app that serves the call, cannot handle the request.
 */
public class ApiServerException extends ApiException {

	public ApiServerException(String message) {
		super(message);
	}
}
