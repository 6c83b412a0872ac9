package holders;

import app.coupon.history.BaseViewHolder;
import views.CouponListFragment2;

/**
 * Row of the point exchange list holding a coupon the member got with points and has not used.
 */
public class FooterViewHolder extends BaseViewHolder {

    public final CouponListFragment2 couponView;

    public FooterViewHolder(CouponListFragment2 couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
