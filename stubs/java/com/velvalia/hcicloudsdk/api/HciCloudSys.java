/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised, so cloud sessions and the recorder never start.
 */
package com.velvalia.hcicloudsdk.api;

import android.content.Context;

import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CapabilityResult;

/** System layer: it initialises locally, but holds no authorisation (expired) and no capability. */
public class HciCloudSys {
	/** Error code: the call needs hciInit first. */
	public static final int ERR_NOT_INIT = 2;
	/** Error code: the cloud authorisation server cannot be reached. */
	public static final int ERR_AUTH_UNREACHABLE = 109;

	static boolean initialised;

	public static int hciInit(String config, Context context) {
		initialised = true;
		return 0;
	}

	public static int hciRelease() {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		initialised = false;
		return 0;
	}

	/** Reports an authorisation that ended at time 0. */
	public static int hciGetAuthExpireTime(AuthExpireTime expireTime) {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		expireTime.setExpireTime(0);
		return 0;
	}

	/** Renewing the authorisation needs the cloud server, which is not there. */
	public static int hciCheckAuth() {
		return initialised ? ERR_AUTH_UNREACHABLE : ERR_NOT_INIT;
	}

	/** No capability is authorised: the list stays empty. */
	public static int hciGetCapabilityList(String type, CapabilityResult result) {
		return initialised ? 0 : ERR_NOT_INIT;
	}
}
