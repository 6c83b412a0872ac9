/*
 * Holder whose item view must itself be a CouponTagItem, exposed as panel; any other view fails
 * the cast.
 */
package viewholder;

import android.view.View;

import coupon.CouponTagItem;
import recycler.BaseViewHolder;

public class CouponPanelViewHolder extends BaseViewHolder {
    public CouponTagItem panel;

    public CouponPanelViewHolder(View itemView) {
        super(itemView);
        panel = (CouponTagItem) itemView;
    }
}
