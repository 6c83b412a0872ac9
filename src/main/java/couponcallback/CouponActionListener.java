package couponcallback;

import com.torlanix.module.coupon.model.Coupon;

/**
 * Hears the two taps of a coupon row: on the row itself, and on its action button.
 */
public interface CouponActionListener {

    void onCouponClick(Coupon coupon);

    void onCouponAction(Coupon coupon);
}
