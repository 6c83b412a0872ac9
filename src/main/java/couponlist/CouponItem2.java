/*
 * Pairs a coupon with a caller-chosen view type, so one row class can report several list layouts.
 */
package couponlist;

import com.torlanix.module.coupon.model.Coupon;

public class CouponItem2 implements CouponItem {

    public final int type;
    public final Coupon coupon;

    public CouponItem2(int type, Coupon coupon) {
        this.type = type;
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
