package couponview;

import android.content.Context;

/**
 * A collected coupon the member can use: its use period, counting down once it ends within a day.
 */
public class CouponCountdownItemView extends BaseCouponItemView {

    public CouponCountdownItemView(Context context) {
        super(context);
    }
}
