package items;

/**
 * The top row of the reward point grid: the activity period and the exchange period.
 */
public class DateRangeItem implements RewardItem {

    public final String period;
    public final String exchangePeriod;

    public DateRangeItem(String period, String exchangePeriod) {
        this.period = period;
        this.exchangePeriod = exchangePeriod;
    }

    @Override
    public int getType() {
        return TYPE_DATE_RANGE;
    }
}
