package com.tortafen.utility.auther;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.Obfuscator;
import com.android.vending.licensing.PreferenceObfuscator;
import com.android.vending.licensing.ServerManagedPolicy;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.TextFormatUtil;

public class MarketLicenseManagerN5 {

    /**
     * The callback reads this at call time, so a later checkLicense redirects answers from any
     * pending check.
     */
    static LicenseRecheckListener listener;

    public static void checkLicense(Context context, LicenseRecheckListener listener) {


        DebugLogger.log(debug, "BackgroudCheckMarketLicenseN5", "onRecheckLicens()");
        DebugLogger.writeLog(context, debug, "BackgroudCheckMarketLicenseN5 onRecheckLicens()");

        // Stored before checkAccess so the listener is in place whenever the callback fires.
        MarketLicenseManagerN5.listener = listener;

        // Construct the LicenseCheckerCallback. The library calls this when done.
        handler = new Handler();
        callback = new MarketLicenseCallbackN5();

        licenseChecker = new LicenseChecker(context,
                new ServerManagedPolicy(context,
                        getObfuscator(context)),
                "YOUR_BASE64_PUBLIC_KEY");

        // Check the license!
        licenseChecker.checkAccess(callback);

        // Logs the timestamp stored so far, which need not reflect this check's answer.
        logValidity(context);
    }


    public static Obfuscator getObfuscator(Context context) {
        // Created on first use and kept for the process; later calls ignore their context.
        if (obfuscator == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            obfuscator = new AESObfuscator(MarketLicenseCheckN5.SALT,
                    context.getPackageName(), androidId);
        }

        return obfuscator;
    }

    public static void logValidity(Context context) {
        final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";

        SharedPreferences sp = context.getSharedPreferences(
                PREFS_FILE,
                Context.MODE_PRIVATE);

        preferences = new PreferenceObfuscator(sp, getObfuscator(context));

        // A missing value defaults to "0", which parses to 0 milliseconds; a non-numeric stored
        // value makes parseLong throw NumberFormatException.
        String validStamp = preferences.getString("validityTimestamp", "0");

        String mValidityTimestamp =
                TextFormatUtil.formatDateTimeMillis(
                        Long.parseLong(validStamp),
                        false);

        DebugLogger.log(debug, "BackgroudCheckMarketLicenseN5", "mValidityTimestamp:" + mValidityTimestamp);

    }

    // Contains routines for communicating with the Android Market licensing service. To access these routines, use LicenseChecker

    private static LicenseCheckerCallback callback;
    private static LicenseChecker licenseChecker;
    private static Handler handler;
    private static Obfuscator obfuscator;

    private static PreferenceObfuscator preferences;

    // debug mode or runtime
    final static boolean debug = DebugLogger.isDebug;
}
