/*
 * Data-free list row that always reports view type 0.
 */
package couponlist;

public class HeaderItem implements CouponItem {
    @Override
    public int getViewType() {
        return 0;
    }
}
