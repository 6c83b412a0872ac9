package couponholder;

import app.coupon.history.BaseViewHolder;
import couponview.BaseCouponItemView;

/**
 * Row of the coupon list holding a card that only shows its coupon (a collected or an unusable
 * one).
 */
public class CouponItem2ViewHolder extends BaseViewHolder {

    public final BaseCouponItemView couponView;

    public CouponItem2ViewHolder(BaseCouponItemView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
