package giftlist;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment;

import java.util.ArrayList;

import app.nav.AppNavigator;

/**
 * Tap on a gift of the reward gift list: opens the exchange page of the gift at that index, with
 * its barcode and the activity it belongs to.
 */
public class GiftClickListener implements View.OnClickListener {

    private final RewardGiftDetailFragment fragment;
    private final ArrayList<RewardPointGiftList> gifts;
    private final int index;

    public GiftClickListener(RewardGiftDetailFragment fragment, ArrayList<RewardPointGiftList> gifts, int index) {
        this.fragment = fragment;
        this.gifts = gifts;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        RewardPointGiftList gift = gifts.get(index);
        AppNavigator.startLocationWizardRewardPoint(view.getContext(),
                gift.getId(),
                gift.getName(),
                gift.getImageUrl(),
                gift.getBarCode(),
                gift.getBarCodeTypeDef(),
                fragment.rewardPointDetail.getId());
    }
}
