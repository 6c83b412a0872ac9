/*
 * Data-free list row that always reports view type 4.
 */
package couponlist;

public class FooterItem implements CouponItem {
    @Override
    public int getViewType() {
        return 4;
    }
}
