package viewholder;

/**
 * A list row that shows a countdown; the list calls it each tick with the current time.
 */
public interface CountdownViewHolder {

    /**
     * Redraws the countdown for the time {@code now} (epoch milliseconds); {@code force} redraws
     * even when the shown value has not changed.
     */
    void updateCountdown(long now, boolean force);
}
