/*
 * Builds a store download link from the mall base URL with the device API level, a fixed
 * versionCode of 0, the display size as long side x short side (e.g. 1920x1080) and the
 * URL-encoded model name.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;

import java.net.URLEncoder;

import net.renvifen.hamiapps.sdk.util.DeviceUtility;
import net.renvifen.hamiapps.sdk.util.SdkLog;

public class SdkDownloadUrl {
	private static final String TAG = "SDKService";
	
	public static String buildDownloadUrl(final Context context) {
		String url;
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "getAMDownloadURL()");
		url = AppConstants.MALL_GET_HAM_URL + "apiLevel=" + DeviceUtility.getSDKVersion2() + "&versionCode=0&resolution=" 
		+ DeviceUtility.getDisplayLongSide(context) + "x" + DeviceUtility.getDisplayShortSide(context) 
		+ "&modelName=" + URLEncoder.encode(DeviceUtility.getDeviceModel2());
		return url;
	}
}
