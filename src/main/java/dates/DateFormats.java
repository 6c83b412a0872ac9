package dates;

/**
 * The date pattern the reward pages show their activity and exchange dates in.
 */
public final class DateFormats {

    private DateFormats() {
    }

    /** Year, month and day, e.g. "2020/01/31". */
    public static String getDateFormat() {
        return "yyyy/MM/dd";
    }
}
