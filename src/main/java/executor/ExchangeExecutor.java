package executor;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

/**
 * The steps after points were exchanged for a coupon: first the completion step (the list is
 * loaded again), then the message step (the server's message about the new coupon). Nothing runs
 * once the screen is closing.
 */
public class ExchangeExecutor {

    public final CouponPointExchangeListActivity activity;
    /** The exchanged coupon. */
    public final Coupon coupon;
    public final Runnable onComplete;
    public final Runnable onShowMessage;

    public ExchangeExecutor(CouponPointExchangeListActivity activity, Coupon coupon,
                            Runnable onComplete, Runnable onShowMessage) {
        this.activity = activity;
        this.coupon = coupon;
        this.onComplete = onComplete;
        this.onShowMessage = onShowMessage;
    }

    public void execute() {
        if (activity.isFinishing()) {
            return;
        }
        onComplete.run();
        onShowMessage.run();
    }
}
