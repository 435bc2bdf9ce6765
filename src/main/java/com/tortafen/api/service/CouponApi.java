/*
 * Both public calls go through start, which checks that the target package is present, gets its
 * launch intent, adds one string extra and starts it. The extra's key tells the target whether it
 * got a coupon id or a route. Every failure comes back as a checked ApiException subtype.
 */
package com.tortafen.api.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tortafen.api.exception.ApiAuthException;
import com.tortafen.api.exception.ApiNetworkException;
import com.tortafen.api.exception.ApiServerException;

/**
 * Hands a coupon request or a route to the LocalKing app, which serves coupons and navigation
 * links. ApiNetworkException: the app is not installed; ApiServerException: the installed app
 * cannot take the request.
 */
public class CouponApi {

	/**
	 * The package that start looks for and launches; the two extra keys below name the values it
	 * receives.
	 */
	public static final String PACKAGE_NAME = "com.tortafen.localkingfun.tw";
	public static final String EXTRA_COUPON_ID = "cpid";
	public static final String EXTRA_ROUTE_INFO = "route_info";

	public static void requestCoupon(Context context, String cpId)
			throws ApiAuthException, ApiNetworkException, ApiServerException {
		start(context, EXTRA_COUPON_ID, cpId);
	}

	public static void launch(Activity activity, String routeInfo)
			throws ApiAuthException, ApiNetworkException, ApiServerException {
		start(activity, EXTRA_ROUTE_INFO, routeInfo);
	}

	static void start(Context context, String key, String value)
			throws ApiAuthException, ApiNetworkException, ApiServerException {
		PackageManager pm = context.getPackageManager();
		try {
			// Used only to check that the package is present; the returned info is ignored.
			pm.getPackageInfo(PACKAGE_NAME, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new ApiNetworkException(PACKAGE_NAME + " is not installed");
		}
		Intent intent = pm.getLaunchIntentForPackage(PACKAGE_NAME);
		// An installed package with no launcher entry gives null here.
		if (intent == null) {
			throw new ApiServerException(PACKAGE_NAME + " has no entry for " + key);
		}
		intent.putExtra(key, value);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// ActivityNotFoundException is unchecked, so it is wrapped to make it one of the
			// declared failures.
			throw new ApiServerException(e.getMessage());
		}
	}
}
