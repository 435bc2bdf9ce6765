/*
 * Decides whether a bundle of license extras is valid for this app. The record text must carry a
 * hex-encoded DSA signature that verifies against the SDK's public key, and the parsed record must
 * then match the app's package name and the bundled IMEI extra. A missing context, bundle, record
 * or signature, or any failed check, gives false.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.os.Bundle;

import net.renvifen.hamiapps.sdk.license.LicenseRecord;
import net.renvifen.hamiapps.sdk.util.DeviceUtility;
import net.renvifen.hamiapps.sdk.util.SdkLog;

public class LicenseChecker2 {
	private static final String TAG = "LicenseService";
	
	private static final int minLevel = 10;
	
	private static final int TIMEOUT_MS = 10000;
	
	public static boolean hasValidLicense2(Context context, Bundle bundle){
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "hasValidLicense()");
		boolean isValid = false;
		if(bundle != null && context != null) {
			String record = bundle.getString(AppConstants.EXTRA_LICENSE_DATA);
			String signature = bundle.getString(AppConstants.EXTRA_LICENSE_SIGNATURE);
			String imei = bundle.getString(AppConstants.EXTRA_IMEI);
			if(record != null && signature != null) {
				if(DeviceUtility.verifyDSASignature2(AppConstants.dsaPublicKey, DeviceUtility.hexStringToByteArray2(signature), record.getBytes())) {
					LicenseRecord targetRecord = new LicenseRecord();
					targetRecord.parse(record);
					isValid = targetRecord.isValidFor(context.getPackageName(), imei, 0);
				}
			}
		}
		return isValid;
	}
}
