package holders;

import app.coupon.history.BaseViewHolder;
import views.CouponInfoView;

/**
 * Row of the point exchange list holding an information coupon card.
 */
public class CouponInfoViewHolder extends BaseViewHolder {

    public final CouponInfoView couponView;

    public CouponInfoViewHolder(CouponInfoView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
