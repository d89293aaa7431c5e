package app.filestorage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in a caller's pattern, in the device's time zone.
 */
public final class DateFormatResolver {

    private DateFormatResolver() {
    }

    public static String getCurrentDate(String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
