package rewardview;

import android.view.View;

import com.torlanix.reward.mypoint.RewardMyPointFragment;

/**
 * Tap on a gift cell the member's points have reached: opens the gifts that cost that point.
 */
public class SelectedGiftListener implements View.OnClickListener {

    private final RewardMyPointFragment fragment;
    private final int point;

    public SelectedGiftListener(RewardMyPointFragment fragment, int point) {
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public void onClick(View view) {
        RewardMyPointFragment.showGiftsForPoint(fragment, point);
    }
}
