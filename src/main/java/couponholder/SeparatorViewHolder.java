package couponholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.coupon.history.BaseViewHolder;

/**
 * Row of the coupon list between two of its sections, with the section's title line at its top.
 */
public class SeparatorViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView) {
            titleView = (TextView) itemView;
        } else {
            titleView = new TextView(itemView.getContext());
            ((ViewGroup) itemView).addView(titleView, 0);
        }
    }
}
