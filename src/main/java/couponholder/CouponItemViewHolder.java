package couponholder;

import app.coupon.history.BaseViewHolder;
import couponview.CouponCardView;

/**
 * Row of the coupon list holding a collectable coupon card.
 */
public class CouponItemViewHolder extends BaseViewHolder {

    public final CouponCardView couponView;

    public CouponItemViewHolder(CouponCardView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
