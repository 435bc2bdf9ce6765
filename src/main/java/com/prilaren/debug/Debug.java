/*
 * Wraps Android's Log so that each level's methods (d, e, i, v, w) forward to the matching Log
 * call and return its result only while that level's flag is on. Otherwise they skip logging and
 * return 0. The flags are private and are assigned only in the static initializer, from
 * DebugLog.isEnabled(), so every level is switched together and stays fixed once the class is
 * loaded. getStackTraceString, isLoggable and println pass straight through to Log with no flag
 * check.
 */
package com.prilaren.debug;

import android.util.Log;

import com.tortafen.utility.DebugLog;

public class Debug {
    private static boolean mbDebugDEBUG;
    private static boolean mbDebugERROR;
    private static boolean mbDebugF;
    private static boolean mbDebugINFO;
    private static boolean mbDebugVERBOSE;
    private static boolean mbDebugWARN;

    static {
        // Read once, when the class is first initialized; a later change in what
        // DebugLog.isEnabled() returns does not reach these flags.
        Debug.mbDebugDEBUG = DebugLog.isEnabled();
        Debug.mbDebugERROR = DebugLog.isEnabled();
        Debug.mbDebugVERBOSE = DebugLog.isEnabled();
        Debug.mbDebugINFO = DebugLog.isEnabled();
        Debug.mbDebugWARN = DebugLog.isEnabled();
        Debug.mbDebugF = DebugLog.isEnabled();
    }

    public static int d(final String tag, final String msg, final Throwable tr) {
        int n;
        if (Debug.mbDebugDEBUG) {
            n = Log.d(tag, msg, tr);
        } else {
            n = 0;
        }
        return n;
    }

    public static int d(final String s, final String s2) {
        int n;
        if (Debug.mbDebugDEBUG) {
            n = Log.d(s, s2);
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Logs only when both the debug flag and b are true, so d(false, tag, msg) returns 0 even with
     * debugging on. It delegates to d(s, s2), which checks the flag again.
     */
    public static int d(final boolean b, final String s, final String s2) {
        int n = 0;
        if (Debug.mbDebugDEBUG && b) {
            n = d(s, s2);
        }
        return n;
    }

    public static int e(final String tag, final String msg) {
        int n;
        if (Debug.mbDebugERROR) {
            n = Log.e(tag, msg);
        } else {
            n = 0;
        }
        return n;
    }

    public static int e(final String tag, final String msg, final Throwable tr) {
        int n;
        if (Debug.mbDebugERROR) {
            n = Log.e(tag, msg, tr);
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Not gated by a flag, so the trace string is built even when logging is off.
     */
    public static String getStackTraceString(final Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static int i(final String tag, final String msg, final Throwable tr) {
        int n;
        if (Debug.mbDebugINFO) {
            n = Log.i(tag, msg, tr);
        } else {
            n = 0;
        }
        return n;
    }

    public static int i(final String tag, final String msg) {
        int n;
        if (Debug.mbDebugINFO) {
            n = Log.i(tag, msg);
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns Log's own answer for the tag and level and ignores these flags, so it can return
     * true while d() or v() suppress output.
     */
    public static boolean isLoggable(final String s, final int n) {
        return Log.isLoggable(s, n);
    }

    /**
     * Writes at any priority even when every flag is off, bypassing the gating that the level
     * methods apply.
     */
    public static int println(final int priority, final String tag, final String msg) {
        return Log.println(priority, tag, msg);
    }

    public static int v(final String tag, final String msg, final Throwable tr) {
        int n;
        if (Debug.mbDebugVERBOSE) {
            n = Log.v(tag, msg, tr);
        } else {
            n = 0;
        }
        return n;
    }

    public static int v(final String tag, final String msg) {
        int n;
        if (Debug.mbDebugVERBOSE) {
            n = Log.v(tag, msg);
        } else {
            n = 0;
        }
        return n;
    }

    public static int w(final String tag, final String msg) {
        int n;
        if (Debug.mbDebugWARN) {
            n = Log.w(tag, msg);
        } else {
            n = 0;
        }
        return n;
    }

    public static int w(final String tag, final Throwable tr) {
        int n;
        if (Debug.mbDebugWARN) {
            n = Log.w(tag, tr);
        } else {
            n = 0;
        }
        return n;
    }

    public static int w(final String tag, final String msg, final Throwable tr) {
        int n;
        if (Debug.mbDebugWARN) {
            n = Log.w(tag, msg, tr);
        } else {
            n = 0;
        }
        return n;
    }
}
