/*
 * Turns a Unix timestamp in seconds, as text, into local date-time text. For example, "60" becomes
 * 60000 ms. Non-numeric text throws NumberFormatException.
 */
package com.fentatra.hongbao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Epoch seconds to yyyy-MM-dd HH:mm. */
    public static String stampToDate(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }
}
