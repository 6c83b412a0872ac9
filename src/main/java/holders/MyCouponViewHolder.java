package holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.coupon.history.BaseViewHolder;

/**
 * Row of the point exchange list's way to the member's own coupons, with its title line; the title line is the row's first text.
 */
public class MyCouponViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public MyCouponViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView) {
            titleView = (TextView) itemView;
        } else {
            titleView = new TextView(itemView.getContext());
            ((ViewGroup) itemView).addView(titleView, 0);
        }
    }
}
