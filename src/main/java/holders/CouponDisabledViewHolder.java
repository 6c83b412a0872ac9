package holders;

import app.coupon.history.BaseViewHolder;
import couponview.BaseCouponItemView;

/**
 * Row of the point exchange list holding a coupon card the member's points cannot buy (or of an unknown kind).
 */
public class CouponDisabledViewHolder extends BaseViewHolder {

    public final BaseCouponItemView couponView;

    public CouponDisabledViewHolder(BaseCouponItemView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
