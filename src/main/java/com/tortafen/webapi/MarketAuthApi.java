/*
 * The same post-and-wrap pattern as the general auth calls, on the market paths, with every reply
 * read as a LoginCodeResult.
 */
package com.tortafen.webapi;

import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.request.AuthRequest;

/**
 * Licence authorisation calls for the store (market) editions.
 */
public class MarketAuthApi {

	/**
	 * The first authorisation of a market install; update and check use the sub-paths below it.
	 */
	public static LoginCodeResult requestAuth(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/market", request));
	}

	public static LoginCodeResult requestUpdate(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/market/update", request));
	}

	public static LoginCodeResult requestCheck(Context context, AuthRequest request) {
		return new LoginCodeResult(call(context, "auth/market/check", request));
	}

	/**
	 * Kept apart from the general auth call, so this class accepts only AuthRequest bodies.
	 */
	static String call(Context context, String path, AuthRequest request) {
		return ApiConnection.post(context, path, ApiConnection.body(context, request));
	}
}
