package app.filestorage;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time parsing and formatting in the device's time zone, plus the phone-number helpers
 * that depend on the device's country. Unparseable input gives null.
 */
public final class DateUtils {

    /** Pattern of class timing start and end times, e.g. "09:30". */
    public static final String TIME_FORMAT = "HH:mm";

    private DateUtils() {
    }

    /** Case-insensitive search: true when text contains query. A null text matches nothing. */
    public static boolean isMatch(String text, String query) {
        if (text == null) return false;
        // query must be non-null. Both sides are lower-cased with the device locale, and an empty
        // query matches every non-null text.
        return text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    public static Date parseDate(String date, String pattern) {
        if (date == null) return null;
        try {
            // The formatter is lenient and parse need not use the whole string, so "09:75" reads
            // as 10:15 and trailing text is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Reads date with fromPattern and writes it with toPattern. */
    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        Date parsed = parseDate(date, fromPattern);
        return parsed == null ? null : new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
    }

    /** Moves a timing (TIME_FORMAT) the given number of days on and formats it the same way. */
    public static String addDays(String time, int days) {
        Date parsed = parseDate(time, TIME_FORMAT);
        if (parsed == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The device's country as an upper-case ISO code ("IN"): the SIM's, else the network's, else
     * the locale's.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (telephony != null) {
            // SIM and network ISO codes come lower-case and are empty without a SIM or network,
            // hence the fallbacks and the upper-casing.
            iso = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) iso = telephony.getNetworkCountryIso();
        }
        // If the locale has no country either, the result is "".
        if (TextUtils.isEmpty(iso)) iso = Locale.getDefault().getCountry();
        return iso.toUpperCase(Locale.ROOT);
    }

    /**
     * The number as digits with its country calling code and no "+", e.g. "98765 43210" in "IN"
     * gives "919876543210". A number that is not valid for the country is returned as given.
     */
    public static String formatPhoneNumber(String number, String countryIso) {
        String e164 = PhoneNumberUtils.formatNumberToE164(number, countryIso);
        // formatNumberToE164 returns null for a number it cannot format for the country.
        if (e164 == null) return number;
        return e164.startsWith("+") ? e164.substring(1) : e164;
    }
}
