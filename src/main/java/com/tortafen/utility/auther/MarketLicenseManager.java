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
import com.tortafen.hami.std.R;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.TextFormatUtil;

public class MarketLicenseManager {

    /**
     * The callback reads this at call time, so answers from an older pending check also go to the
     * newest listener.
     */
    static LicenseRecheckListener listener;

    public static void checkLicense(Context context, LicenseRecheckListener listener) {
        final String TAG = "MarketLicenseCheck";

        DebugLogger.log(debug, TAG, "onRecheckLicens()");
        DebugLogger.writeLog(context, debug, "BackgroudCheckMarketLicense onRecheckLicens()");

        // Construct the LicenseCheckerCallback. The library calls this when done.
        handler = new Handler();
        callback = new MarketLicenseCallback();

        // Stored before checkAccess so the listener is in place whenever the callback fires.
        MarketLicenseManager.listener = listener;

        // Construct the LicenseChecker with a Policy.
        String data = context.getString(R.string.market_id);
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        licenseChecker = new LicenseChecker(context,
                new ServerManagedPolicy(context,
                        new AESObfuscator(MarketLicenseCheck.SALT,
                                context.getPackageName(), androidId)), data);

        // Check the license!
        licenseChecker.checkAccess(callback);

        // Logs whatever the policy has stored at this moment, which need not include this check's
        // answer yet.
        logValidity(context);
    }


    public static Obfuscator getObfuscator(Context context) {
        // Created on first use and kept for the process; later calls ignore their context.
        if (obfuscator == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            obfuscator = new AESObfuscator(MarketLicenseCheck.SALT,
                    context.getPackageName(), androidId);
        }

        return obfuscator;
    }

    public static void logValidity(Context context) {
        final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";
        final String TAG = "MarketLicenseCheck";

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

        DebugLogger.log(debug, TAG, "mValidityTimestamp:" + mValidityTimestamp);
    }

    // Google Play licensing
    private static LicenseCheckerCallback callback;
    private static LicenseChecker licenseChecker;
    private static Handler handler;

    private static Obfuscator obfuscator;

    private static PreferenceObfuscator preferences;

    // debug mode or runtime
    static final boolean debug = DebugLogger.isDebug;

}
