/*
 * Appends raw NMEA sentences to a log file on external storage, opening one shared FileWriter
 * lazily on the first write. Every I/O error is caught and ignored, so logging never throws to the
 * caller.
 */
package com.tortafen.utility;

import java.io.File;
import java.io.FileWriter;

class NmeaLogger {
    static FileWriter writer;

    public static void openWriter() {
        if (writer == null) {
            try {
                writer = new FileWriter(createLogFile());
            } catch (Exception e) {

            }
        }
    }

    public static File createLogFile() {
        File file = null;
        try {
            long timeStamp = AppUtils.currentTimeMillis();
            File folder = new File("/mnt/sdcard/naviking_nmea_log/");
            folder.mkdir();
            // Named by the current time in milliseconds, so each successful open of the writer
            // starts a new file.
            file = new File("/mnt/sdcard/naviking_nmea_log/" + "NMEA_LOG_" + timeStamp + ".nmea");
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {

        }

        return file;
    }

    public static void writeLine(String sentence) {
        if (sentence != null) {
            if (writer == null) {
                openWriter();
            }

            try {
                // If opening failed, writer is still null; the resulting exception is caught, the
                // sentence is lost, and the next call tries to open again.
                writer.write(sentence);
            } catch (Exception e) {

            }
        }
    }
}
