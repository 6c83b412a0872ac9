package rewardview;

import android.view.View;

import com.torlanix.reward.mypoint.RewardMyPointFragment;

/**
 * Tap on a gift cell beyond the member's points: still opens the gifts that cost that point, so
 * the member sees what the points would buy.
 */
public class UnselectedGiftListener implements View.OnClickListener {

    private final RewardMyPointFragment fragment;
    private final int point;

    public UnselectedGiftListener(RewardMyPointFragment fragment, int point) {
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public void onClick(View view) {
        RewardMyPointFragment.showGiftsForPoint(fragment, point);
    }
}
