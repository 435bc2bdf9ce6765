/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised, so cloud sessions and the recorder never start.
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

	/** False when the app carries no account file or it lacks the keys. */
	public boolean loadAccountInfo(Context context) {
		values.clear();
		try (InputStream in = context.getAssets().open("AccountInfo.txt")) {
			values.load(in);
		} catch (IOException e) {
			return false;
		}
		return getDeveloperKey() != null && getAppKey() != null && getCapKey() != null;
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
