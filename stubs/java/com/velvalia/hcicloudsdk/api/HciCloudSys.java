/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one on the cloud's stand-in
 * (standin.CloudAsrService); until then the recorder never becomes ready.
 */
package com.velvalia.hcicloudsdk.api;

import android.content.Context;

import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CapabilityItem;
import com.velvalia.hcicloudsdk.common.CapabilityResult;
import com.velvalia.hcicloudsdk.standin.CloudAsrService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * System layer: it initialises locally with the account's keys; the authorisation (its expiry and
 * capabilities) comes from the cloud through hciCheckAuth, and it starts expired (time 0).
 */
public class HciCloudSys {
	/** Error code: the call needs hciInit first. */
	public static final int ERR_NOT_INIT = 2;
	/** Error code: the cloud authorisation server refuses the account (or cannot be reached). */
	public static final int ERR_AUTH_UNREACHABLE = 109;
	/** An authorisation lasts a day. */
	static final long AUTH_SECONDS = 24 * 3600;

	static boolean initialised;
	static String developerKey;
	static String appKey;
	static long expireTime;
	static List<String> capKeys = new ArrayList<String>();

	public static int hciInit(String config, Context context) {
		Map<String, String> values = CloudAsrService.parse(config);
		developerKey = values.get("developerKey");
		appKey = values.get("appKey");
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

	/** The end of the authorisation, 0 when the cloud never authorised the account. */
	public static int hciGetAuthExpireTime(AuthExpireTime expireTime) {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		expireTime.setExpireTime(HciCloudSys.expireTime);
		return 0;
	}

	/** Asks the cloud to authorise the account. */
	public static int hciCheckAuth() {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		List<String> caps = CloudAsrService.capabilities(developerKey, appKey);
		if (caps == null) {
			return ERR_AUTH_UNREACHABLE;
		}
		expireTime = System.currentTimeMillis() / 1000 + AUTH_SECONDS;
		capKeys = new ArrayList<String>(caps);
		return 0;
	}

	/** The cloud forgot its accounts (CloudAsrService.reset): no authorisation is left. */
	public static void signOut() {
		expireTime = 0;
		capKeys = new ArrayList<String>();
	}

	/** The capabilities of a current authorisation. */
	public static int hciGetCapabilityList(String type, CapabilityResult result) {
		if (!initialised) {
			return ERR_NOT_INIT;
		}
		if (isAuthorised()) {
			for (String capKey : capKeys) {
				result.getCapabilityList().add(new CapabilityItem(capKey));
			}
		}
		return 0;
	}

	/** Authorised now for this capability. */
	public static boolean hasCapability(String capKey) {
		return isAuthorised() && capKeys.contains(capKey);
	}

	/** Initialised and holding an authorisation that has not expired. */
	public static boolean isAuthorised() {
		return initialised && expireTime * 1000L > System.currentTimeMillis();
	}
}
