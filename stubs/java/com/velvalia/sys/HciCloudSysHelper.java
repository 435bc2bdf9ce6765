/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.sys;

import android.content.Context;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.InitParam;

/** Initialises the system layer with the account and checks the authorisation. */
public class HciCloudSysHelper {
	private static HciCloudSysHelper instance;

	public static synchronized HciCloudSysHelper getInstance() {
		if (instance == null) {
			instance = new HciCloudSysHelper();
		}
		return instance;
	}

	/** 0 when initialised and authorised, else the failing call's error code. */
	public int init(Context context) {
		AccountInfo account = AccountInfo.getInstance();
		InitParam param = new InitParam();
		param.addParam("authPath", context.getFilesDir().getAbsolutePath());
		param.addParam("cloudUrl", String.valueOf(account.getCloudUrl()));
		param.addParam("developerKey", String.valueOf(account.getDeveloperKey()));
		param.addParam("appKey", String.valueOf(account.getAppKey()));
		int ret = HciCloudSys.hciInit(param.getStringConfig(), context);
		if (ret != 0) {
			return ret;
		}
		AuthExpireTime expire = new AuthExpireTime();
		ret = HciCloudSys.hciGetAuthExpireTime(expire);
		if (ret == 0 && expire.getExpireTime() * 1000L < System.currentTimeMillis()) {
			ret = HciCloudSys.hciCheckAuth();
		}
		if (ret != 0) {
			HciCloudSys.hciRelease();
		}
		return ret;
	}

	public void release() {
		HciCloudSys.hciRelease();
	}
}
