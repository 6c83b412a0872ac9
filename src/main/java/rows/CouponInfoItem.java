package rows;

import com.torlanix.module.coupon.model.Coupon;

import couponlist.CouponItem;

/**
 * Point exchange list row: a coupon shown for its details only; view type 2.
 */
public class CouponInfoItem implements CouponItem {

    public final Coupon coupon;

    public CouponInfoItem(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
