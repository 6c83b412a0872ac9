package views;

import android.content.Context;

import couponview.BaseCouponItemView;

/**
 * Base of the point exchange list's cards for coupons the member already has (exchanged, or not
 * yet usable); a tap opens the coupon.
 */
public abstract class CouponDetailFragment extends BaseCouponItemView {

    public CouponDetailFragment(Context context) {
        super(context);
    }
}
