package mycouponholders;

import app.coupon.history.BaseViewHolder;
import app.garbevan.CouponItemViewBase;

/**
 * Row of the member's coupon list holding one of the member's coupons.
 */
public class CouponViewHolder extends BaseViewHolder {

    public final CouponItemViewBase couponView;

    public CouponViewHolder(CouponItemViewBase couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
