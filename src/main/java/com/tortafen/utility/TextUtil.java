/*
 * Holds small string and number helpers.
 */
package com.tortafen.utility;

import java.math.BigDecimal;

public class TextUtil {
    /**
     * Doubles each single quote, so "O'Neil" becomes "O''Neil". Null and empty input come back
     * unchanged.
     */
    public static String escapeSingleQuote(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        String token = "'";
        String replacement = "''";
        return input.replace(token, replacement);
    }

    /**
     * Cuts, without rounding, to at most five fractional digits: 1.234567 gives 1.23456 and
     * -1.234567 gives -1.23456, while 1.5 is returned unchanged.
     */
    public static double truncateDecimals(double value) {
        final double truncateScale = 5;

        String valueToString = String.valueOf(value);
        // Scientific notation is turned into plain digits first. For example, 1.0E-7 becomes
        // "0.00000010", which is then cut to "0.00000" and yields 0.0.
        if (valueToString.contains("E")) {
            BigDecimal plain = new BigDecimal(valueToString);
            valueToString = plain.setScale(Math.max(plain.scale(), 1)).toPlainString();
        }
        int fractionalIndex = valueToString.indexOf(".") + 1;
        int lastIndex = fractionalIndex + (int) truncateScale;

        if (lastIndex <= valueToString.length()) {
            String substring = valueToString.substring(0, lastIndex);
            value = Double.valueOf(substring);
        }
        return value;
    }
}
