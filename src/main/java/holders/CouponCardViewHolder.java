package holders;

import app.coupon.history.BaseViewHolder;
import views.CouponPointView;

/**
 * Row of the point exchange list holding a point exchange card the member's points can buy.
 */
public class CouponCardViewHolder extends BaseViewHolder {

    public final CouponPointView couponView;

    public CouponCardViewHolder(CouponPointView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
