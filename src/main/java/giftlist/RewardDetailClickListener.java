/*
 * On a tap, reads the fragment's current reward activity and its two date range texts. It packs
 * them into a Bundle under the keys the activity detail page reads, then launches that page
 * through ActivityLauncher. The data is read at tap time, so the page shows whatever the fragment
 * holds at that moment.
 */
package giftlist;

import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment;
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment;

import launcher.ActivityLauncher;

/**
 * Tap on the header of the reward gift list: opens the activity's detail page with the name,
 * description, dates, note and stores under the keys that page reads.
 */
public class RewardDetailClickListener implements View.OnClickListener {

    private final RewardGiftDetailFragment fragment;

    public RewardDetailClickListener(RewardGiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Read on each tap, not in the constructor, so later changes to the fragment's detail are
        // used.
        RewardPointDetailDatum detail = fragment.rewardPointDetail;
        Bundle args = new Bundle();
        args.putInt("reward.activity.id", detail.getId());
        args.putString("reward.activity.name", detail.getName());
        args.putString("reward.activity.detail", detail.getDescription());
        args.putString("reward.activity.date", fragment.activityDateRange);
        args.putString("reward.exchange.date", fragment.exchangeDateRange);
        // The stores go in as a parcelable list, so the page gets the list of store objects itself
        // and not just ids.
        args.putParcelableArrayList("reward.store.list", detail.getRewardPointStoreLists());
        args.putString("reward.activity.note", detail.getNote());
        ActivityLauncher launcher = ActivityLauncher.create(RewardActivityDetailFragment.class);
        // The arguments must be set on the launcher before launch so the page receives them.
        launcher.bundle = args;
        launcher.launch(view.getContext());
    }
}
