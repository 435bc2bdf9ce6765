/*
 * Stand-in for the store app's value provider (it answers values such as "hamiversion" to apps
 * it licensed). The store app is not on this host, so every lookup fails with ApiException and
 * no stored licence flag can match.
 */
package com.tortafen.api.utility;

import android.content.Context;

import com.tortafen.api.exception.ApiException;

public class ApiVersionProvider {

	public static String getValue(Context context, String name) throws ApiException {
		throw new ApiException("store app not installed: no value for " + name);
	}
}
