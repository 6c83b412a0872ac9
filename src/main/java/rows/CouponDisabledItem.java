package rows;

import com.torlanix.module.coupon.model.Coupon;

import couponlist.CouponItem;

/**
 * Point exchange list row: a coupon that cannot be exchanged; view type 3.
 */
public class CouponDisabledItem implements CouponItem {

    public final Coupon coupon;

    public CouponDisabledItem(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
