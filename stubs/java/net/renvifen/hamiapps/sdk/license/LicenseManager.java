/*
 * Stand-in for the license store of the Hami Apps store app (net.renvifen.hamiapps.am), which is
 * not on this host. The store app hands the SDK the licenses of a package and their signature;
 * here no store app answers, so getLicenses finds no license and no signature is set.
 * getProductName and verifyLicenses do their real work.
 */
package net.renvifen.hamiapps.sdk.license;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.renvifen.hamiapps.sdk.AppConstants;
import net.renvifen.hamiapps.sdk.util.DeviceUtility;

import java.util.ArrayList;

public class LicenseManager {

    /**
     * Hex signature of the last licenses the store app handed over; null when none came.
     */
    public static String signature = null;

    /**
     * The licenses of packageName still valid numDays from now. The store app that holds them is
     * absent, so the list is empty.
     */
    public static ArrayList<LicenseRecord> getLicenses(Activity activity, String packageName, int numDays) {
        synchronized (LicenseManager.class) {
            signature = null;
        }
        return new ArrayList<LicenseRecord>();
    }

    /**
     * True when the signature verifies over the records, joined by newlines, with the store's
     * DSA key.
     */
    public static boolean verifyLicenses(String packageName, String signature, ArrayList<LicenseRecord> records) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            if (i > 0) {
                data.append('\n');
            }
            data.append(records.get(i).getRecord());
        }
        try {
            return DeviceUtility.verifyDSASignature2(AppConstants.dsaPublicKey,
                    DeviceUtility.hexStringToByteArray2(signature), data.toString().getBytes());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The product name from the application's PRODUCT meta-data, or null when there is none.
     */
    public static String getProductName(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.getString(AppConstants.PRODUCT_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
