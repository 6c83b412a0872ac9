package views;

import android.content.Context;

/**
 * The card of a point exchange row of a kind the list does not know: shown as a disabled coupon.
 */
public class CouponFallbackView extends CouponItemView {

    public CouponFallbackView(Context context) {
        super(context);
    }
}
