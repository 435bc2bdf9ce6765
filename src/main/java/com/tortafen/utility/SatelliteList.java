/*
 * Parses batches of NMEA sentences into an Android Location and a list of satellite details,
 * keeping state between calls in static fields. parseNmea walks each sentence, cuts it at the
 * checksum and dispatches by type. GGA gives altitude, GSA the ids of the satellites in use and
 * the accuracy value, RMC the fix, time, position, speed and bearing, and GSV the visible
 * satellites. The status listener, when set, gets codes on each GGA, on the first valid fix and
 * after the last GSV message of a cycle. In-use flags come from the last GSA seen, so GSA must
 * come before GSV for them to be current.
 */
package com.tortafen.utility;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.text.format.Time;
import android.util.Log;

import com.tortafen.AppConfig;
import com.tortafen.widget.GpsSatelliteInfo;

import java.util.List;

public class SatelliteList {
    /**
     * Bits expected for one full cycle: bits 1 to 16 plus one bit for each GSV message after the
     * first, set when a first GSV message arrives.
     */
    private static byte satelliteMask;
    private static boolean hasNmea = false;

    private static int sentenceLength = 0;
    /**
     * Bit set of sentence types seen: 1 GGA, 2 RMC, 4 GSA, 8 VTG, and 16, 32, 64, 128 for GSV
     * messages 1 to 4; cleared at each call and again by each first GSV message.
     */
    private static byte fixFlags;
    private static boolean hasGga = false;
    private static boolean fixReported = false;

    /**
     * Up to twelve satellite ids from the latest long enough GSA, kept across calls and used to
     * mark GSV satellites as in use; entries stay null until such a GSA arrives.
     */
    private static String[] activeSatelliteIds = new String[12];
    /**
     * Must hold a list before any GSV sentence is parsed; a first GSV message clears it and each
     * GSV message appends its satellites.
     */
    public static List<GpsSatelliteInfo> satellites;
    private static GpsStatus.Listener gpsStatusListener;
    private static LocationListener locationListener;
    /**
     * Reset at the start of every parseNmea call and set only by an RMC with status A, so it
     * reflects the latest batch.
     */
    static boolean fixed = false;
    /**
     * Last accuracy value from GSA, carried over to RMC sentences in this batch or a later one.
     */
    private static float accuracy = 50;

    /**
     * The Location is returned even without a fix; coordinates, time, speed and bearing are set
     * only from an RMC with status A, which isFixed() then reports.
     */
    public static Location parseNmea(long t, String[] messages, String provider) {
        Location location = new Location(provider);
        try {
            fixFlags = 0;
            fixed = false; // true, if location has been updated
            byte[] buffer = new byte[1024];

            for (int i = 0; i < messages.length; i++) {
                String sentence = messages[i];

                if (AppConfig.debugEnabled) {
                    NmeaLogger.writeLine(sentence);
                }

                // just parse NMEA messages
                if (NmeaUtils.isNmeaSentence(sentence)) {
                    hasNmea = true;

                    // Only index and number errors are caught per sentence, so a bad sentence is
                    // skipped and the loop goes on; any other exception reaches the outer catch,
                    // ends the batch and skips the listener call.
                    try {
                        // only process the string until the checksum
                        int checksum = sentence.indexOf('*');
                        // A sentence without '*' is treated as partial: its length and bytes are
                        // recorded and none of its fields are parsed.
                        if (checksum >= 0) {
                            // reset the length of the current sentence here
                            sentenceLength = 0;
                            sentence = sentence.substring(0, checksum);

                            if (sentence.startsWith("$GPGGA")) {
                                fixFlags |= 1;
                                hasGga = true;
                                if (gpsStatusListener != null) {
                                    // Status code 1 is sent for every GGA, not just the first one.
                                    gpsStatusListener.onGpsStatusChanged(1);
                                }

                                // altitude
                                String[] values = sentence.split(",");
                                String altitudeText = "";
                                // Altitude is field 9 of the split; parseDouble turns a blank or
                                // non-numeric field into 0.
                                if (values.length >= 9) {
                                    altitudeText = values[9];
                                }
                                location.setAltitude(parseDouble(altitudeText));
                            } else if (sentence.startsWith("$GPGSA")) {
                                // fixType / Satellite configuration
                                fixFlags |= 4;
                                String[] values = sentence.split(",");
                                // Fields 3 to 14 hold the twelve ids; blank ids stay as empty
                                // strings, which isSameSatelliteId never matches, and a shorter
                                // sentence keeps the previous ids.
                                if (values.length > 14) {
                                    for (int y = 0; y < 12; y++) {
                                        activeSatelliteIds[y] = values[y + 3];
                                    }
                                }
                                // Accuracy resets to 50 and becomes field 16 times 10 when that
                                // field is present, e.g. "1.8" gives 18; a non-number throws and
                                // leaves 50.
                                accuracy = 50;
                                if (values.length >= 17) {
                                    String PDOP = values[16];
                                    if (PDOP != null && PDOP.length() > 0) {
                                        accuracy = Float.valueOf(PDOP) * 10;
                                    }
                                }
                            } else if (sentence.startsWith("$GPRMC")) {
                                // location
                                fixFlags |= 2;
                                String[] values = sentence.split(",");
                                if (values.length >= 10) {
                                    // Status A marks a valid fix; any other status skips this
                                    // sentence's time, position, speed and bearing.
                                    if (values[2].contains("A")) {
                                        fixed = true;
                                        // fixReported is never cleared, so status code 3 is sent
                                        // at most once per process.
                                        if (!fixReported) {
                                            fixReported = true;
                                            if (gpsStatusListener != null) {
                                                gpsStatusListener.onGpsStatusChanged(3);
                                            }
                                        }

                                        try {
                                            if (values[1].length() > 0 && values[9].length() > 0) {

                                                // parse UTC time of day
                                                if (t != 0) {
                                                    location.setTime(t);
                                                } else {
                                                    String timeStringValue = values[1].indexOf(".") > 0 ? values[1].substring(0, values[1].indexOf(".")) : values[1];
                                                    String dateStringValue = values[9];
                                                    Time time = new Time("UTC");
                                                    // The fields are hhmmss and ddmmyy: "123519" gives
                                                    // hour 12, minute 35, second 19. Seconds above 59
                                                    // are capped at 59, the month is made zero-based,
                                                    // and the two-digit year has 2000 added.
                                                    time.set(Integer.parseInt(timeStringValue.substring(4, 6)) > 59 ? 59 : Integer.parseInt(timeStringValue.substring(4, 6)),
                                                            Integer.parseInt(timeStringValue.substring(2, 4)),
                                                            Integer.parseInt(timeStringValue.substring(0, 2)),
                                                            Integer.parseInt(dateStringValue.substring(0, 2)),
                                                            Integer.parseInt(dateStringValue.substring(2, 4)) - 1,
                                                            Integer.parseInt(dateStringValue.substring(4, 6)) + 2000);
                                                    location.setTime(time.toMillis(true));
                                                }
                                            }

                                            // parse latitude and direction
                                            if (values[3].length() > 0) {
                                                location.setLatitude(
                                                        NmeaUtils.convertNmeaCoordinate(values[3], values[4]));
                                            }

                                            // parse longitude and direction
                                            if (values[5].length() > 0) {
                                                location.setLongitude(
                                                        NmeaUtils.convertNmeaCoordinate(values[5], values[6]));
                                            }

                                            // ground speed
                                            if (values[7].length() > 0) {
                                                // RMC speed is in knots; 0.5144 converts it to the
                                                // metres per second that Location expects, e.g. 10
                                                // knots gives 5.144.
                                                location.setSpeed(parseFloat(values[7]) * 0.5144f);
                                            }

                                            // bearing
                                            if (values[8].length() > 0) {
                                                location.setBearing(parseFloat(values[8]));
                                            }

                                            // Accuracy is the value from the latest GSA, possibly
                                            // from an earlier batch, or 50 if none has been seen.
                                            location.setAccuracy(accuracy);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (sentence.startsWith("$GPVTG")) {
                                // track and ground speed
                                fixFlags |= 8;
                            } else if (sentence.startsWith("$GPGSV")) {
                                String[] values = sentence.split(",");
                                // Field 2 is this message's number and field 1 the count of
                                // messages in the cycle.
                                switch (values[2].charAt(0)) {
                                    case '1':
                                        fixFlags = 0;
                                        switch (values[1].charAt(0)) {
                                            case '1':
                                                // Mask 31 covers bits 1 to 16, and each extra
                                                // message adds the next bit, e.g. a three-message
                                                // cycle gives 127.
                                                satelliteMask = (byte) 31;
                                                break;
                                            case '2':
                                                satelliteMask = (byte) 63;
                                                break;
                                            case '3':
                                                satelliteMask = (byte) 127;
                                                break;
                                            case '4':
                                                satelliteMask = (byte) 255;
                                                break;

                                            default:
                                                break;
                                        }

                                        // The first message starts a new cycle, so the previous
                                        // list is dropped before it is refilled.
                                        satellites.clear();
                                        fixFlags |= 16;
                                        break;
                                    case '2':
                                        fixFlags |= 32;
                                        break;
                                    case '3':
                                        fixFlags |= 64;
                                        break;
                                    case '4':
                                        fixFlags |= 128;
                                        break;
                                }

                                // Each GSV message holds up to four satellites in groups of four
                                // fields starting at field 4: id, elevation, azimuth and SNR.
                                if (values.length > 4) {
                                    // Satellite 1
                                    boolean used = false;
                                    // A satellite counts as in use when its id matches one of the
                                    // ids from the latest GSA.
                                    for (int y = 0; y < 12; y++) {
                                        if (activeSatelliteIds[y] != null &&
                                                NmeaUtils.isSameSatelliteId(values[4], activeSatelliteIds[y])) {
                                            used = true;
                                            break;
                                        }
                                    }
                                    // The first satellite is added only when its SNR field exists;
                                    // the parse helpers inside createSatellite turn blank fields
                                    // into 0.
                                    if (values.length > 7) {
                                        GpsSatelliteInfo satellite = createSatellite(
                                                values[7],
                                                values[5],
                                                values[6],
                                                values[4],
                                                used);

                                        satellites.add(satellite);
                                    }

                                    // Satellite 2
                                    if (values.length > 10) {
                                        used = false;
                                        for (int y = 0; y < 12; y++) {
                                            if (activeSatelliteIds[y] != null &&
                                                    NmeaUtils.isSameSatelliteId(values[8], activeSatelliteIds[y])) {
                                                used = true;
                                                break;
                                            }
                                        }

                                        float snr = 0f;
                                        // split drops trailing empty fields, so a blank SNR at the
                                        // end of the sentence shortens the array, and snr then
                                        // stays 0.
                                        if (values.length > 11) {
                                            snr = parseFloat(values[11]);
                                        }
                                        float elevation = parseFloat(values[9]);
                                        float azimuth = parseFloat(values[10]);
                                        int prn = parseInt(values[8]);
                                        GpsSatelliteInfo satellite =
                                                new GpsSatelliteInfo(prn, snr, elevation, azimuth, used);

                                        satellites.add(satellite);
                                    }

                                    // Satellite 3
                                    if (values.length > 14) {
                                        used = false;
                                        for (int y = 0; y < 12; y++) {
                                            if (activeSatelliteIds[y] != null &&
                                                    NmeaUtils.isSameSatelliteId(values[12], activeSatelliteIds[y])) {
                                                used = true;
                                                break;
                                            }
                                        }

                                        float snr = 0f;
                                        if (values.length > 15) {
                                            snr = parseFloat(values[15]);
                                        }
                                        float elevation = parseFloat(values[13]);
                                        float azimuth = parseFloat(values[14]);
                                        int prn = parseInt(values[12]);
                                        GpsSatelliteInfo satellite =
                                                new GpsSatelliteInfo(prn, snr, elevation, azimuth, used);

                                        satellites.add(satellite);
                                    }

                                    // Satellite 4
                                    if (values.length > 18) {
                                        used = false;
                                        for (int y = 0; y < 12; y++) {
                                            if (activeSatelliteIds[y] != null &&
                                                    NmeaUtils.isSameSatelliteId(values[16], activeSatelliteIds[y])) {
                                                used = true;
                                                break;
                                            }
                                        }

                                        float snr = 0f;
                                        if (values.length > 19) {
                                            snr = parseFloat(values[19]);
                                        }
                                        float elevation = parseFloat(values[17]);
                                        float azimuth = parseFloat(values[18]);
                                        int prn = parseInt(values[16]);
                                        GpsSatelliteInfo satellite =
                                                new GpsSatelliteInfo(prn, snr, elevation, azimuth, used);

                                        satellites.add(satellite);
                                    }

                                }

                                // The last message of a cycle, where its number equals the count,
                                // signals that the satellite list is complete.
                                if (parseInt(values[2]) == parseInt(values[1])) {
                                    if (gpsStatusListener != null) {
                                        gpsStatusListener.onGpsStatusChanged(
                                                GpsStatus.GPS_EVENT_SATELLITE_STATUS);
                                    }
                                }
                            }
                        } else {
                            // this is a partial NMEA sentence
                            sentenceLength = sentence.length();
                            sentence.getBytes(0, sentenceLength, buffer, 0);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // parse error
                    }
                }
            }

            // The location listener is called at most once per batch, after all sentences, and
            // only when some RMC reported a valid fix.
            if (fixed) {
                if (locationListener != null) {
                    Log.i("test log", "bFixed && mLocationListener != null");
                    locationListener.onLocationChanged(location);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Returns 0 for null, blank or non-numeric input instead of throwing; parseDouble and
     * parseFloat follow the same rule.
     */
    private static int parseInt(String str) {
        int retInt = 0;
        try {
            retInt = Integer.valueOf(str);
        } catch (Exception e) {

        }

        return retInt;
    }

    private static double parseDouble(String str) {
        double retDouble = 0;
        try {
            retDouble = Double.valueOf(str);
        } catch (Exception e) {

        }

        return retDouble;
    }

    private static GpsSatelliteInfo createSatellite(String snr,
                                                    String elevation,
                                                    String azimuth,
                                                    String prn,
                                                    boolean userd) {
        float nSnr = parseFloat(snr);
        float nElevation = parseFloat(elevation);
        float nAzimuth = parseFloat(azimuth);
        int nPrn = parseInt(prn);
        GpsSatelliteInfo satellite =
                new GpsSatelliteInfo(nPrn, nSnr, nElevation, nAzimuth, userd);

        return satellite;
    }

    private static float parseFloat(String str) {
        float retFloat = 0;
        try {
            retFloat = Float.valueOf(str);
        } catch (Exception e) {

        }

        return retFloat;
    }

    /**
     * Reports whether the most recent parseNmea batch contained an RMC with a valid fix.
     */
    public static boolean isFixed() {
        return fixed;
    }
}
