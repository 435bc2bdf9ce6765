/*
 * Checks and requests the app's runtime permissions. Five checks each report whether one dangerous
 * permission is granted, and getMissingPermissions gathers the ones not granted into an array.
 * requestPermissions asks the user for whatever array it is given. Below API 23 every check
 * returns true, so the missing list is then empty.
 */
package com.tortafen.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    static String TAG = "PermissionManager";

    public static boolean hasPhoneStatePermission(Context context) {
        // Runtime permissions only exist from API 23; earlier versions grant at install time,
        // which is why each check opens with this early return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        int status = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE);

        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        int status = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasContactsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        int status = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS);

        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // Only fine location is checked, so an app holding coarse access alone still reports
        // location as missing.
        int status = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION);

        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAudioPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        int status = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO);

        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        DebugLog.log(TAG, "requestPermission:" + requestCode);

        // This call returns at once; the user's answer arrives later through the activity's
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Permissions appear in a fixed order (phone state, storage, contacts, location, audio) and
     * only when missing; an empty array means all five are granted.
     */
    public static String[] getMissingPermissions(Context context) {
        List<String> missingPermissions = new ArrayList<String>();

        if (!hasPhoneStatePermission(context)) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!hasStoragePermission(context)) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!hasContactsPermission(context)) {
            missingPermissions.add(Manifest.permission.READ_CONTACTS);
        }

        if (!hasLocationPermission(context)) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!hasAudioPermission(context)) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        return missingPermissions.toArray(new String[missingPermissions.size()]);
    }
}
