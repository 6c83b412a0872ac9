package rows;

import com.torlanix.module.coupon.model.Coupon;

import couponlist.CouponItem;

/**
 * Point exchange list row: a coupon the member's points can buy now; view type 1.
 */
public class CouponCardItem implements CouponItem {

    public final Coupon coupon;

    public CouponCardItem(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
