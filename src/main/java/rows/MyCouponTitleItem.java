package rows;

import androidx.annotation.StringRes;

import couponlist.CouponItem;

/**
 * Point exchange list row that leads to the member's own coupons, titled by a string resource;
 * view type 5.
 */
public class MyCouponTitleItem implements CouponItem {

    @StringRes
    public final int titleResId;

    public MyCouponTitleItem(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
