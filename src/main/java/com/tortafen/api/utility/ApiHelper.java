/*
 * Stateless static helpers grouped by concern: connectivity and local address, device identifiers
 * from TelephonyManager, Settings and Build, two optional keys from private preferences, package
 * metadata, ending the process, and small UI and string checks. The identifier readers catch
 * SecurityException and return an empty string (or the build's serial) instead of throwing, so
 * callers must read an empty result as unknown. All the exit helpers end by killing the current
 * process.
 */
package com.tortafen.api.utility;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device, network, message and app-exit helpers used across the app.
 */
public class ApiHelper {

    /** Manifest meta-data that holds the key sent with TMC uploads. */
    static final String META_API_KEY = "com.tortafen.API_KEY";

    /** Preferences that hold the two phone-number filter keys of the register screen. */
    static final String FILTER_KEY_PREFS = "FilterKeys";
    /**
     * getFilterKeys reads this key into index 0 and the official key into index 1, and
     * hasFilterKey depends on that order.
     */
    static final String FILTER_KEY_PRESET = "preset";
    static final String FILTER_KEY_OFFICIAL = "official";

    // *********************************************
    // Network
    // *********************************************

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as offline and does not throw.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No default network gives null, and a network that is still connecting reports false;
        // both count as offline.
        return info != null && info.isConnected();
    }

    /**
     * First non-loopback IPv4 address of this device, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are checked in the order the platform lists them, so
            // "first" means first in that order; IPv6 addresses are skipped, so a device with only
            // IPv6 addresses gets an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error is printed and ends the search with an empty result.
            e.printStackTrace();
        }
        return "";
    }

    // *********************************************
    // Device identity
    // *********************************************

    static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Device id of the phone (the IMEI on GSM phones); "" when there is no phone or the app may
     * not read it.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = getTelephony(context);
        String id = null;
        try {
            if (tm != null) {
                // getDeviceId needs READ_PHONE_STATE, the permission hasRegisterPermission checks.
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Missing permission and missing telephony both give the same empty string, so callers
        // cannot tell them apart.
        return id == null ? "" : id;
    }

    public static boolean isDualSim(Context context) {
        TelephonyManager tm = getTelephony(context);
        // Any count above one counts as dual SIM; with no telephony service the answer is false.
        return tm != null && tm.getPhoneCount() > 1;
    }

    /**
     * Device id of each SIM slot; a slot that cannot be read gives "".
     */
    public static String[] getImeiArray(Context context) {
        TelephonyManager tm = getTelephony(context);
        // With no telephony service the count is 0 and an empty array comes back, so the loop
        // never uses a null manager.
        int count = tm == null ? 0 : tm.getPhoneCount();
        String[] ids = new String[count];
        // Each slot is read on its own, so an error on one slot leaves only that entry empty; with
        // two slots and the first unreadable, the result is an empty string followed by the second
        // id.
        for (int slot = 0; slot < count; slot++) {
            String id = null;
            try {
                id = tm.getDeviceId(slot);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            ids[slot] = id == null ? "" : id;
        }
        return ids;
    }

    public static String getDeviceUid(Context context) {
        // ANDROID_ID is read from secure settings and needs no permission; null becomes an empty
        // string.
        String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return uid == null ? "" : uid;
    }

    /**
     * Hardware serial number; the build's serial field when the app may not read it.
     */
    public static String getSerialNumber(Context context) {
        try {
            // Build.getSerial throws SecurityException without READ_PHONE_STATE, and Build.SERIAL
            // is returned instead.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }

    /**
     * Registering needs the phone state (device id) permission.
     */
    public static boolean hasRegisterPermission(Context context) {
        // checkCallingOrSelfPermission also passes when a calling process holds the permission,
        // not only this app.
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The preset and official filter keys, each null when not stored.
     */
    public static String[] getFilterKeys(Context context) {
        // MODE_PRIVATE keeps the file to this app; a key that was never written reads as null.
        SharedPreferences prefs = context.getSharedPreferences(FILTER_KEY_PREFS, Context.MODE_PRIVATE);
        return new String[] {
                prefs.getString(FILTER_KEY_PRESET, null),
                prefs.getString(FILTER_KEY_OFFICIAL, null)
        };
    }

    public static boolean hasFilterKey(Context context) {
        String[] keys = getFilterKeys(context);
        // True when either key is stored; a stored empty string still counts, because only null is
        // tested.
        return keys[0] != null || keys[1] != null;
    }

    // *********************************************
    // App
    // *********************************************

    /**
     * The version name of this app, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The API key set in the manifest meta-data, or "" when none is set.
     */
    public static String getApiKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // Bundle.getString gives null for a missing key and also for a value of another type,
            // such as an integer meta-data value; both end as an empty string.
            String key = meta == null ? null : meta.getString(META_API_KEY);
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Ends the app's process: the user lands on the home screen.
     */
    public static void exitToHome() {
        // Killing our own pid ends the process at once, and no lifecycle callbacks run after it,
        // so anything not yet saved is lost.
        Process.killProcess(Process.myPid());
    }

    /**
     * Ends the process after the map data changed, so the next start initialises the app with it.
     */
    public static void init() {
        exitToHome();
    }

    /**
     * Ends the process, so the next start runs the licence and register flow afresh.
     */
    public static void reset() {
        // Does exactly what init and exitToHome do; ending the process is its whole effect.
        exitToHome();
    }

    // *********************************************
    // UI
    // *********************************************

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // These are the context's own resource metrics, so density and size follow that context's
        // configuration.
        return context.getResources().getDisplayMetrics();
    }

    public static void showMessage(Context context, int resId) {
        // Toast.makeText must run on a thread with a Looper, normally the UI thread; the same
        // holds for the String version below.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // *********************************************
    // Checks
    // *********************************************

    public static boolean isNotEmpty(String value) {
        // Null and zero length both fail; whitespace passes, so a single space counts as not
        // empty.
        return value != null && value.length() > 0;
    }

    /**
     * An ad is ready once its ad code is set.
     */
    public static boolean isAdReady(String adCode) {
        return isNotEmpty(adCode);
    }

    public static boolean isValidUrl(String url) {
        // URLUtil.isValidUrl looks only at the scheme prefix, so this checks the shape of the
        // text, not whether the address can be reached.
        return isNotEmpty(url) && URLUtil.isValidUrl(url);
    }

    public static boolean isPathAvailable(String path) {
        // new File(null) throws, so path must not be null; a folder that exists and can be read
        // also passes.
        File file = new File(path);
        return file.exists() && file.canRead();
    }
}
