/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is there unless a test's own call hands one in (setAccount).
 */
package com.velvalia.sys;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The developer account: read from the app's assets file AccountInfo.txt (key=value lines). */
public class AccountInfo {
	private static AccountInfo instance;

	private final Properties values = new Properties();

	public static synchronized AccountInfo getInstance() {
		if (instance == null) {
			instance = new AccountInfo();
		}
		return instance;
	}

	/**
	 * False when there is no account: the app carries no account file, and none was handed in
	 * (setAccount), or it lacks the keys.
	 */
	public boolean loadAccountInfo(Context context) {
		try (InputStream in = context.getAssets().open("AccountInfo.txt")) {
			values.clear();
			values.load(in);
		} catch (IOException e) {
			// no account file: only an account handed in is there
		}
		return getDeveloperKey() != null && getAppKey() != null && getCapKey() != null;
	}

	/** Hands the SDK an account, as the account file would (only a test's own call does). */
	public void setAccount(String developerKey, String appKey, String capKey, String cloudUrl) {
		values.clear();
		values.setProperty("developerKey", developerKey);
		values.setProperty("appKey", appKey);
		values.setProperty("capKey", capKey);
		values.setProperty("cloudUrl", cloudUrl);
	}

	public String getCapKey() {
		return values.getProperty("capKey");
	}

	public String getDeveloperKey() {
		return values.getProperty("developerKey");
	}

	public String getAppKey() {
		return values.getProperty("appKey");
	}

	public String getCloudUrl() {
		return values.getProperty("cloudUrl");
	}
}
