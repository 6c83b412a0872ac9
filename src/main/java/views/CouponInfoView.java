package views;

import android.content.Context;

import couponview.BaseCouponItemView;

/**
 * A coupon of the point exchange list shown for information: its tag, title, period and spend
 * line; a tap opens it.
 */
public class CouponInfoView extends BaseCouponItemView {

    public CouponInfoView(Context context) {
        super(context);
    }
}
