/*
 * Exposes one compile-time flag, isDebug, through many accessors and constants that return the
 * same value. A separate runtime check reads the package's debuggable flag. The logging methods
 * differ only in level and in their gate: log(boolean, ...) takes the gate from the caller, while
 * log(tag, msg), debug, print and logInfo use isDebug.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's debug switches and its debug log, written to android.util.Log. A release build has
 * every switch off, so only calls that force output (log(true, ...)) write anything.
 */
public class DebugLog {

    /** Build switch: false in a release build. */
    public static final boolean isDebug = false;

    /**
     * Equal to isDebug, so both change together when the build switch changes.
     */
    public static final boolean enabled = isDebug;

    // Developer switches, all off in a release build.
    public static final boolean fuzzyAddressSearch = false;
    public static final boolean simulateTmcSpeed = false;
    public static final boolean skipRestorePage = false;
    public static final boolean showVrControl = false;
    public static final boolean voiceTestMode = false;
    public static final boolean voiceUnlocked = false;

    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean isDebugBuild() {
        return isDebug;
    }

    public static boolean isDebugMode() {
        return isDebug;
    }

    public static boolean isDebugEnabled() {
        return isDebug;
    }

    public static boolean isEnabled() {
        return isDebug;
    }

    public static boolean getInstance() {
        return isDebug;
    }

    public static boolean a() {
        return isDebug;
    }

    /**
     * True when the installed package is debuggable, whatever the build switch says.
     */
    public static boolean isDebugEnabled(Context context) {
        // Reads FLAG_DEBUGGABLE from the installed ApplicationInfo, so it follows how the package
        // was built, not the isDebug constant; the two can disagree.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Recorded voice is dumped to wave files only for a debuggable package.
     */
    public static boolean isWaveDumpEnabled(Context context) {
        return isDebugEnabled(context);
    }

    /**
     * Build id, package and version name, shown on the home screen in debug mode.
     */
    public static String getDebugText(Context context) {
        // Starts empty, so a failed package lookup still yields the three-line text, with an empty
        // version name.
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure, such as NameNotFoundException, is only printed, and the text is
            // still built.
            e.printStackTrace();
        }
        return "versionId:" + AppVersionInfo.getVersionId(context)
                + "\npackage:" + context.getPackageName()
                + "\nversionName:" + versionName;
    }

    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null msg into the text "null", so Log.d never receives a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Logged under this class's tag.
     */
    public static void log(boolean enabled, String msg) {
        log(enabled, "DebugLog", msg);
    }

    public static void log(String tag, String msg) {
        log(isDebug, tag, msg);
    }

    public static void a(String tag, String msg) {
        log(isDebug, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(isDebug, tag, msg);
    }

    /**
     * Same gate as debug, but at verbose level through Log.v; logInfo below uses Log.i.
     */
    public static void print(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
