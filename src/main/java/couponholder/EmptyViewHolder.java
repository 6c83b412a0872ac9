package couponholder;

import android.view.View;

import app.coupon.history.BaseViewHolder;

/**
 * Row of the coupon list shown when it has no coupons.
 */
public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
