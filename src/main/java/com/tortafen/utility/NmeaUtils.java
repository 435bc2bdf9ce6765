/*
 * Small NMEA helpers for the satellite parser: a prefix filter for the sentence types it handles,
 * a numeric comparison of satellite ids, and conversion of NMEA coordinates to signed decimal
 * degrees.
 */
package com.tortafen.utility;

class NmeaUtils {
    public static boolean isNmeaSentence(String sentence) {
        boolean result = true;

        String[] filters = new String[]{
                "$GPGGA",
                "$GPGSA",
                "$GPRMC",
                "$GPVTG",
                "$GPGSV"
        };

        // Null or empty input is rejected; otherwise only sentences that start with one of the
        // five listed prefixes pass.
        if (sentence == null || sentence.length() <= 0) return false;

        for (String filter : filters) {
            if (sentence.startsWith(filter)) return result;
        }

        return false;
    }

    static boolean isSameSatelliteId(String left, String right) {
        boolean result = false;

        try {
            if (left != null && left.length() > 0) {
                if (right != null && right.length() > 0) {
                    // Comparing as integers makes "07" and "7" equal; a blank side or a non-number
                    // gives false.
                    int leftId = Integer.parseInt(left);
                    int rightId = Integer.parseInt(right);
                    if (leftId == rightId) result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // converts an NMEA "dddmm.mmmm" value and its hemisphere to decimal degrees
    public static double convertNmeaCoordinate(String degreesMinutes, String direction) {
        double coordinate = Double.parseDouble(degreesMinutes);
        // Example: "12130.50" with "W" gives degrees 121, minutes 30 and decimalMinutes 0.5, so
        // 121 + 30/60 + 0.5/60 = 121.50833, negated to -121.50833 for west.
        int degrees = (int) (coordinate / 100);
        int minutes = (int) (coordinate - ((double) degrees * 100));
        double decimalMinutes = (coordinate - ((double) degrees * 100) - minutes);
        double decimalDegrees = ((double) minutes / 60)
                + ((double) degrees)
                + (decimalMinutes / 60);

        if (direction.indexOf("W") > -1 || direction.indexOf("S") > -1)
            return 0.0 - decimalDegrees;

        return decimalDegrees;
    }
}
