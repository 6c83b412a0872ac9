/*
 * Plain holder for the "more" row. CouponAdapter attaches the button's click listener before
 * constructing it.
 */
package coupon.mycoupon;

import android.view.View;

import app.coupon.history.BaseViewHolder;

public class MoreViewHolder extends BaseViewHolder {
    public MoreViewHolder(View itemView) {
        super(itemView);
    }
}
