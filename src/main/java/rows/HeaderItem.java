package rows;

import androidx.annotation.StringRes;

import couponlist.CouponItem;

/**
 * Point exchange list row that heads a section (coupons the points can or cannot buy), titled by a
 * string resource; view type 4.
 */
public class HeaderItem implements CouponItem {
    @StringRes
    public final int titleResId;

    public HeaderItem(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
