package holders;

import app.coupon.history.BaseViewHolder;
import views.CouponDetailFragment;

/**
 * Row of the point exchange list holding a coupon the member has and cannot use yet.
 */
public class MoreViewHolder extends BaseViewHolder {

    public final CouponDetailFragment couponView;

    public MoreViewHolder(CouponDetailFragment couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
