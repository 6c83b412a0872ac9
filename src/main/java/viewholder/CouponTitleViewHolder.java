/*
 * Holder that finds the coupon list title TextView once at construction and exposes it as
 * titleView for callers to fill.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import couponres.CouponIds;
import recycler.BaseViewHolder;

public class CouponTitleViewHolder extends BaseViewHolder {
    public TextView titleView;

    public CouponTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(CouponIds.coupon_list_item_title);
    }
}
