/*
 * Holder for one promotion row: binds a PromotionDetail's title, a list of its rules plus a
 * trailing added line, and a start-to-end date text, and wires the notice icon to open the rule
 * page. The rule lines are colored red by a span while the trailing line keeps the view's own
 * color. The callback passed in is kept for PromotionRuleClickListener to reach the fragment on
 * click.
 */
package cart.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cartres.CartStrings;
import cartres.ColorRes2;
import cartres.IdRes2;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

import app.dispatch.AppContextHolder;
import common.StringRes2;

import daterange.DateFormatter;

public class PromotionViewHolder extends BaseViewHolder {


    public ImageView icon;
    public TextView nameView;
    public TextView infoView;
    public TextView dueDateView;
    public PromotionCallback callback;

    public PromotionViewHolder(final View holder, final PromotionCallback callback) {
        super(holder);
        this.callback = callback;
        this.icon = (ImageView) holder.findViewById(IdRes2.shoppingcart_pomote_notice);

        this.nameView = (TextView) holder.findViewById(IdRes2.shoppingcart_reach_qty_promotion_info_name);
        this.infoView = (TextView) holder.findViewById(IdRes2.shoppingcart_reach_qty_promotion_info_infomation);
        this.dueDateView = (TextView) holder.findViewById(IdRes2.shoppingcart_reach_qty_promotion_info_due_date);
    }


    @Override
    public void bind(Object data) {
        PromotionDetail detail = (PromotionDetail) data;
        this.nameView.setText(detail.PromotionDetail.Title);
        StringBuilder sb = new StringBuilder();
        // Each rule is formatted through the dot-prefix string, and every rule after the first is
        // preceded by the next-line string, so rules R1 and R2 give fmt(R1), nextline, fmt(R2).
        for (String rule : detail.PromotionDetail.Rules) {
            if (sb.length() == 0) {
                sb.append(AppContextHolder.getContext().getString(StringRes2.product_salepage_startwith_dot, rule));
            } else {
                sb.append(itemView.getContext().getString(StringRes2.nextline)).append(AppContextHolder.getContext().getString(StringRes2.product_salepage_startwith_dot, rule));
            }
        }
        // nameLength marks where the rule text ends; with no rules it is 0, the text then starts
        // with the next-line separator and no character is colored.
        int nameLength = sb.length();
        sb.append(AppContextHolder.getContext().getString(StringRes2.nextline)).append(AppContextHolder.getContext().getString(StringRes2.product_salepage_startwith_dot, AppContextHolder.getContext().getString(CartStrings.shoppingcart_circular_added)));

        infoView.setText(this.getSpannableString(sb, nameLength));
        this.updateDueDate(this.dueDateView, detail.PromotionDetail);

        // A new listener is set on every bind so a recycled holder opens the detail now shown, not
        // an earlier one.
        this.icon.setOnClickListener(new PromotionRuleClickListener(this, detail));
    }

    private SpannableString getSpannableString(final StringBuilder sb, final int length) {
        SpannableString ss = new SpannableString(sb.toString());
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.itemView.getContext(), ColorRes2.cms_color_regularRed)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    private void updateDueDate(final TextView dueDateView, final Promotion detail) {
        // Both times come as strings and go through Long.parseLong, so a non-numeric value throws
        // NumberFormatException during bind.
        long start = Long.parseLong(detail.StartTime.getTime());
        long end = Long.parseLong(detail.EndTime.getTime());
        DateFormatter dateFormatter = new DateFormatter(start, end);
        dateFormatter.format();
        dueDateView.setText(dateFormatter.toString());
    }

    public interface PromotionCallback {

    }


}
