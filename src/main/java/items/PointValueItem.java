package items;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * One point value cell of the reward point grid: whether the member has reached it, whether a
 * gift costs exactly that many points, and what a tap on a gift cell does.
 */
public class PointValueItem implements RewardItem {

    public final int point;
    public final boolean reached;
    public final boolean hasGift;
    public final View.OnClickListener giftClickListener;
    public final ArrayList<RewardPointGiftList> gifts;

    public PointValueItem(int point, boolean reached, boolean hasGift,
                          View.OnClickListener giftClickListener,
                          ArrayList<RewardPointGiftList> gifts) {
        this.point = point;
        this.reached = reached;
        this.hasGift = hasGift;
        this.giftClickListener = giftClickListener;
        this.gifts = gifts;
    }

    @Override
    public int getType() {
        return TYPE_POINT_VALUE;
    }
}
