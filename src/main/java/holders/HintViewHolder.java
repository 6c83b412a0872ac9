package holders;

import app.coupon.history.BaseViewHolder;
import views.CouponDetailFragment;

/**
 * Row of the point exchange list holding a coupon the member already exchanged points for.
 */
public class HintViewHolder extends BaseViewHolder {

    public final CouponDetailFragment couponView;

    public HintViewHolder(CouponDetailFragment couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
