/*
 * Holder for the more-coupons row; it finds the more button once and applies the current theme to
 * it at construction only, not on each bind.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import couponres.CouponIds;
import recycler.BaseViewHolder;
import theme.ThemeManager;

public class MyCouponMoreViewHolder extends BaseViewHolder {
    public TextView moreButton;

    public MyCouponMoreViewHolder(View itemView) {
        super(itemView);
        moreButton = itemView.findViewById(CouponIds.my_coupon_more_button);
        ThemeManager.getInstance().applyTheme(moreButton);
    }
}
