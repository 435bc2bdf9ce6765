/*
 * Every log method writes to Android's log under the tag with the current thread id appended. Only
 * when enabled is true does it also append a timestamped line to SDKLog.txt in the external
 * storage root, and as declared it is false.
 */
package net.renvifen.hamiapps.sdk.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log delegation mechanism.
 *
 */
public final class SdkLog {

    /**
     * Compile-time switch for the file copy only. Android log output happens either way.
     */
    private static final boolean enabled = false;
    private static final String logFileName = "SDKLog.txt";
    private static final String lineSeparator = System.getProperty("line.separator");
    /**
     * This pattern gives date, time to milliseconds and the zone offset.
     */
    private static final String dateFormat = "yyyy/MM/dd HH:mm:ss:SSS Z";

    /**
     * Appends the text to a file in external storage; I/O errors are ignored.
     */
    public static void writeToFile(String filename, String str) {
        try {
            String extStorage = Environment.getExternalStorageState();
            // The file is written only when storage is mounted and its root is writable; otherwise
            // the call does nothing.
            if (extStorage.equals(Environment.MEDIA_MOUNTED)) {
                File root = Environment.getExternalStorageDirectory();
                if ((null != root) && (root.canWrite())) {
                    File f = new File(root, filename);
                    // The second argument true makes the writer append. Each call opens the file
                    // and closes it, and closing the buffered writer flushes it.
                    FileWriter fw = new FileWriter(f, true);
                    BufferedWriter buf = new BufferedWriter(fw);
                    buf.write(str);
                    buf.close();
                }
            }
        } catch (IOException e) {
        }
    }

    private static String getTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        // A fresh formatter per call means no SimpleDateFormat instance, which is not thread-safe,
        // is shared between logging threads.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    private static long getThreadId() {
        return Thread.currentThread().getId();
    }

    public static void logError(String tag, String str) {
        // For example, tag "MiscUtility" logged from thread 7 appears as "MiscUtility(7)".
        Log.e(tag + "(" + getThreadId() + ")", str);
        if (enabled) {
            // The file line reads "timestamp, Error, tag(id):message", ended with the platform
            // line separator.
            String s = getTimestamp() + ", Error, " + tag + "(" + getThreadId() + "):"
                    + str + lineSeparator;
            writeToFile(logFileName, s);
        }
    }

    public static void logDebug(String tag, String str) {
        Log.d(tag + "(" + getThreadId() + ")", str);
        if (enabled) {
            String s = getTimestamp() + ", Debug, " + tag + "(" + getThreadId() + "):"
                    + str + lineSeparator;
            writeToFile(logFileName, s);
        }
    }

    public static void logVerbose(String tag, String str) {
        Log.v(tag + "(" + getThreadId() + ")", str);
        if (enabled) {
            String s = getTimestamp() + ", Verbose, " + tag + "(" + getThreadId() + "):"
                    + str + lineSeparator;
            writeToFile(logFileName, s);
        }
    }
}
