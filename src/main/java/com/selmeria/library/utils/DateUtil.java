/*
 * Formats a date, or the current moment, with a caller-given pattern.
 */
package com.selmeria.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in a SimpleDateFormat pattern, in the device's time zone.
 */
public class DateUtil {

    public static String getcurrentTime(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // A fresh SimpleDateFormat per call keeps no formatter state between callers; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
