/*
 * Header entry of the reward gift list holding the activity's texts, its participating stores and
 * the tap action, all fixed at construction. It reports view type 0 and returns itself as its own
 * data.
 */
package items;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

import coupon.product.ListItem;

/**
 * The header row of the reward gift list: the activity's name, description, dates, note and the
 * stores taking part; a tap opens the activity's detail page.
 */
public class RewardDetailItem implements ListItem<RewardDetailItem> {

    /**
     * Zero marks the header; GiftItem uses 1, so the two row kinds stay apart in one list.
     */
    public static final int VIEW_TYPE = 0;

    public final String name;
    public final String description;
    public final String activityDateRange;
    public final String exchangeDateRange;
    public final String note;
    /**
     * The caller's list is stored as given, not copied, so later changes to it show through here.
     */
    public final ArrayList<RewardPointStoreList> storeList;
    public final View.OnClickListener clickListener;

    public RewardDetailItem(String name, String description, String activityDateRange,
                            String exchangeDateRange, String note,
                            ArrayList<RewardPointStoreList> storeList,
                            View.OnClickListener clickListener) {
        this.name = name;
        this.description = description;
        this.activityDateRange = activityDateRange;
        this.exchangeDateRange = exchangeDateRange;
        this.note = note;
        this.storeList = storeList;
        this.clickListener = clickListener;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public RewardDetailItem getItemData() {
        // The item is its own data, so no separate data object is needed.
        return this;
    }
}
