/*
 * Holder for the coupon history footer row; it finds its text view once at creation so later
 * binding can reuse it.
 */
package app.coupon.history;

import android.view.View;
import android.widget.TextView;

import app.coupon5.IdRes2;

public class FooterViewHolder extends BaseViewHolder {

    public TextView footerText;

    public FooterViewHolder(View itemView) {
        super(itemView);
        footerText = (TextView) itemView.findViewById(IdRes2.coupon_history_item_footer);
    }
}
