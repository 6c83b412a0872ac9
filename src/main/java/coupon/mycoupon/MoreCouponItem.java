/*
 * Marks the "more" row. Its view type 2 makes CouponAdapter build a MoreViewHolder.
 */
package coupon.mycoupon;

import couponlist.CouponItem;

public class MoreCouponItem implements CouponItem {
    public static final int VIEW_TYPE = 2;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
