package couponcallback;

import com.torlanix.module.coupon.model.Coupon;

/**
 * Hears a coupon row being tapped or its coupon being changed; each listener handles only the
 * events it needs.
 */
public interface CouponClickCallback {

    default void onCouponClick(Coupon coupon) {
    }

    default void onCouponChanged(Coupon coupon) {
    }
}
