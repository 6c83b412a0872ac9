/*
 * Holder whose item view must itself be a CouponSectionItem, exposed as layout; other views fail
 * the cast.
 */
package viewholder;

import android.view.View;

import coupon.CouponSectionItem;
import recycler.BaseViewHolder;

public class LayoutViewHolder extends BaseViewHolder {
    public CouponSectionItem layout;

    public LayoutViewHolder(View itemView) {
        super(itemView);
        layout = (CouponSectionItem) itemView;
    }
}
