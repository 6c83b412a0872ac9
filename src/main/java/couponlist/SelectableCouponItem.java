/*
 * Coupon row with mutable selected and enabled flags, both starting false, for callers to toggle.
 */
package couponlist;

import com.torlanix.module.coupon.model.Coupon;

public class SelectableCouponItem extends CouponItem2 {

    public boolean isSelected = false;
    public boolean isEnabled = false;

    public SelectableCouponItem(int type, Coupon coupon) {
        super(type, coupon);
    }
}
