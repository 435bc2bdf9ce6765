/*
 * Stand-in for the Android Market License Verification Library (com.android.vending.licensing).
 * The Market licence server cannot be reached from here, so the stand-in server answers every
 * request NOT_LICENSED: the policy records that answer and checkAccess ends in dontAllow().
 */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	private final Policy policy;

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
		this.policy = policy;
	}

	public synchronized void checkAccess(LicenseCheckerCallback callback) {
		// Unlike the library, any cached LICENSED answer is replaced before allowAccess.
		policy.processServerResponse(Policy.NOT_LICENSED);
		if (policy.allowAccess()) {
			callback.allow();
		} else {
			callback.dontAllow();
		}
	}
}
