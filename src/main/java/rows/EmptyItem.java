package rows;

import couponlist.CouponItem;

/**
 * Point exchange list row shown when no coupon can be exchanged; view type 9.
 */
public class EmptyItem implements CouponItem {

    @Override
    public int getViewType() {
        return 9;
    }
}
