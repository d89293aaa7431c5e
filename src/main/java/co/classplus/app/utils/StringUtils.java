package co.classplus.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The current time in the given pattern, in UTC (the patterns used end in a literal 'Z'). */
    public static String getCurrentTime(String pattern) {
        // Locale.US keeps digits ASCII on any device locale. A new formatter is made for each call
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
