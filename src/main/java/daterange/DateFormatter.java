package daterange;

/**
 * Formats a promotion's period, two moments in epoch milliseconds, as "start ~ end", each with its
 * date and time.
 */
public class DateFormatter {

    private final long startTime;
    private final long endTime;
    private String text = "";

    public DateFormatter(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Builds the period text that {@link #toString()} returns; empty until this is called. */
    public void format() {
        datetime.DateFormatter start = new datetime.DateFormatter(startTime);
        start.applyFormat();
        datetime.DateFormatter end = new datetime.DateFormatter(endTime);
        end.applyFormat();
        text = start + " ~ " + end;
    }

    @Override
    public String toString() {
        return text;
    }
}
