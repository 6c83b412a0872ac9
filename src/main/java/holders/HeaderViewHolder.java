package holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.coupon.history.BaseViewHolder;

/**
 * Row of a section title of the point exchange list; the title line is the row's first text.
 */
public class HeaderViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView) {
            titleView = (TextView) itemView;
        } else {
            titleView = new TextView(itemView.getContext());
            ((ViewGroup) itemView).addView(titleView, 0);
        }
    }
}
