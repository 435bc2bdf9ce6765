/*
 * Immutable request value with two shapes, told apart by type and by phone.
 */
package com.tortafen.model.request;

/**
 * A licence / authorisation request: the member key, the request type and its parameters, or a
 * phone number with the key it is checked with.
 */
public class AuthRequest {

	public final String key;
	public final int type;
	public final String[] params;
	public final String phone;

	public AuthRequest(String key, int type, String[] params) {
		this.key = key;
		this.type = type;
		this.params = params;
		this.phone = null;
	}

	public AuthRequest(String phone, String key) {
		this.key = key;
		// A type of -1 marks the phone-check shape, whose params stay null. The other shape always
		// has phone null.
		this.type = -1;
		this.params = null;
		this.phone = phone;
	}
}
