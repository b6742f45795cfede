/*
 * Turns a distance in metres, given as a number or as server text, into a short label; the text
 * overload trims and parses it, then hands off to the numeric one, which picks metres or
 * kilometres.
 */
package com.elvalia.dingdangmall.util;

import java.util.Locale;

/**
 * Formats a distance in metres for display: below 1000 m as whole metres ("850m"), from 1000 m
 * on as kilometres with one decimal ("1.2km").
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    /** The server sends distances as text; null or "" gives "", and text that is not a number is shown as it is. */
    public static String formatDistance(String metres) {
        // Trimming first means text of only spaces also gives "" rather than a parse failure.
        if (metres == null || metres.trim().length() == 0) {
            return "";
        }
        try {
            return formatDistance(Double.parseDouble(metres.trim()));
        } catch (NumberFormatException e) {
            // The untrimmed original text is returned, not the trimmed copy.
            return metres;
        }
    }

    public static String formatDistance(double metres) {
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        // Locale.US keeps the decimal point a dot on every device locale, e.g. 1234 gives "1.2km".
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }
}
