/*
 * Holds a master DEBUG constant, with aliases and per-area switches all derived from it, so
 * changing DEBUG turns every area on or off together. Each output method takes its gate as an
 * argument and does nothing when the gate is false. log writes to logcat, showToast shows a short
 * toast, and writeLog appends to a file in the files directory.
 */
package com.tortafen.utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The per-area debug switches and a logger that writes to android.util.Log, shows toasts or
 * appends to a log file, each only when the flag passed in is on. Every switch is off in a
 * release build.
 */
public class DebugLogger {

    public static final boolean DEBUG = false;
    public static final boolean DEBUG_MODE = DEBUG;
    public static final boolean ENABLED = DEBUG;
    public static final boolean debug = DEBUG;
    public static final boolean enabled = DEBUG;
    public static final boolean isDebug = DEBUG;

    // Per-area switches.
    public static final boolean AUTH_EVENT = DEBUG;
    public static final boolean DOWNLOAD_LOG = DEBUG;
    public static final boolean TAG_HOME = DEBUG;
    public static final boolean TAG_TARGET = DEBUG;
    public static final boolean defaultTarget = DEBUG;
    public static final boolean locationDebug = DEBUG;
    public static final boolean matsuDebug = DEBUG;
    public static final boolean officialN5Debug = DEBUG;
    public static final boolean storageDebug = DEBUG;
    public static final boolean trackingDebug = DEBUG;

    /** Tag of the target-point details logged under TAG_TARGET. */
    public static final String TAG_DETAIL = "TargetDetail";

    /** File in the app's files directory that writeLog appends to. */
    static final String LOG_FILE = "debug_log.txt";

    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Logged under the simple class name of the context.
     */
    public static void log(Context context, boolean enabled, String msg) {
        if (enabled) {
            // The tag is the context's runtime class, for example the activity's class name when
            // an activity is passed.
            Log.d(context.getClass().getSimpleName(), String.valueOf(msg));
        }
    }

    public static void showToast(Context context, boolean enabled, String msg) {
        if (enabled) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends a time-stamped line to LOG_FILE; a failed write is only logged.
     */
    public static void writeLog(Context context, boolean enabled, String msg) {
        if (!enabled) {
            return;
        }
        // SimpleDateFormat is not thread-safe, so each call creates its own formatter.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            // true opens the file in append mode, so earlier lines are kept; the file is created
            // if it is missing.
            writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true);
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.w("DebugLogger", "writeLog failed", e);
        } finally {
            // close runs in finally, so the handle is released even if write throws; writer is
            // still null when opening the file failed.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
