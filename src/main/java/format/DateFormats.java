package format;

/**
 * The date pattern of the reward gift detail page; the same one as {@link dates.DateFormats}.
 */
public final class DateFormats {

    private DateFormats() {
    }

    public static String getDateFormat() {
        return dates.DateFormats.getDateFormat();
    }
}
