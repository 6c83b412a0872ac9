package rewardview;

/**
 * A parent of the reward point tabs that can load their data again when a tab is pulled to
 * refresh.
 */
public interface RewardRefreshHost {

    void refreshData();
}
