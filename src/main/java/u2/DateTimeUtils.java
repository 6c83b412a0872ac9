package u2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the member card and member zone: a time formatted with a pattern in a given time zone.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** The pattern member card dates are shown with. */
    public static String getDateFormat() {
        return "yyyy/MM/dd";
    }

    /** The pattern member zone date-times (a date and its time) are shown with. */
    public static String getDateTimeFormat() {
        return "yyyy/MM/dd HH:mm";
    }

    /** [timeMillis] formatted with [pattern] as a clock in [timeZone] shows it (as {@link #formatDate}). */
    public static String formatDateTime(long timeMillis, String pattern, TimeZone timeZone) {
        return formatDate(timeMillis, pattern, timeZone);
    }

    /** [timeMillis] formatted with [pattern] as a clock in [timeZone] shows it. */
    public static String formatDate(long timeMillis, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }
}
