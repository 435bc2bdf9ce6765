/*
 * Reads the registration values that RegisterPrefs holds as encrypted strings, decrypts them with
 * CodeCipher, and turns the two stored times into a day count. runAuthCheck starts an AuthTask at
 * once on a new cached thread pool. createAuthCheckRunnable wraps the same parameters in a
 * DeferredAuthRunnable for callers that run it later.
 */
package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.utility.crypto.CodeCipher;

import java.util.concurrent.Executors;

/**
 * The stored registration (auth key, server and expiry times, kept encrypted by
 * RegisterPermissionChecker) and the authorisation request that follows the remaining-days notice.
 */
public class AuthHelper {

    /**
     * 86,400 seconds; both stored times are epoch seconds, so their difference is divided by this.
     */
    static final long SECONDS_PER_DAY = 24L * 60 * 60;

    /**
     * Sends the authorisation request with its progress dialog; the request itself only sends the
     * device IMEI. It has no listener: a refusal shows the task's no-connection toast.
     */
    public static void runAuthCheck(Context context, boolean checkGPS, int activityResult) {
        AuthTask task = new AuthTask(context, null, true);
        // Each call creates a new cached pool for this single task instead of using AsyncTask's
        // shared executor.
        task.executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    public static Runnable createAuthCheckRunnable(Context context, boolean checkGPS, int activityResult) {
        return new DeferredAuthRunnable(context, checkGPS, activityResult);
    }

    /**
     * The decrypted auth key, or "" when none is stored.
     */
    public static String getAuthKey(Context context) {
        return CodeCipher.decrypt(RegisterPrefs.getRegisterAuthKey(context));
    }

    /**
     * Whole days from the stored server time to the stored expiry time, both epoch seconds. A
     * missing or unreadable time gives 0.
     */
    public static int getRemainDays(Context context) {
        try {
            // trim drops whitespace around the decrypted digits before parsing.
            long serverTime = Long.parseLong(CodeCipher.decrypt(RegisterPrefs.getRegisterServerTime(context)).trim());
            long expiredTime = Long.parseLong(CodeCipher.decrypt(RegisterPrefs.getRegisterExpiredTime(context)).trim());
            // Integer division truncates toward zero: 200,000 seconds is 2 days, not 2.31. An
            // expiry a full day or more before the server time gives a negative count.
            return (int) ((expiredTime - serverTime) / SECONDS_PER_DAY);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The build's market version as the about and customer-service pages show it: the build id
     * that picks the market / licence route (see AppVersionInfo). Display only, it checks nothing.
     */
    public static String getMarketVersion(Context context) {
        return String.valueOf(AppVersionInfo.getVersionId(context));
    }
}
