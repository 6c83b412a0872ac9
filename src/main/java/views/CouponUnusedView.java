package views;

import android.content.Context;

/**
 * A coupon the member has and cannot use yet: its use period, counting down once it ends within a
 * day.
 */
public class CouponUnusedView extends CouponDetailFragment {

    public CouponUnusedView(Context context) {
        super(context);
    }
}
