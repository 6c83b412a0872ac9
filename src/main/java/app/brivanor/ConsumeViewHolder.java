/*
 * Recycler view holders for a member's consumption summary: a styled consumption row, a plain
 * title and value row, and a date header. Each subclass fills its views from one MemberConsumeInfo
 * in bindData. The consumption row colors the title gray and the value in the theme's secondary
 * color, then picks an icon by type. Only store rows that have details and a non-empty list show
 * an arrow and a click that opens the full list.
 */
package app.brivanor;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ColorRes;
import app.dispatch.DrawableIds;
import app.dispatch.IdRes2;

import com.torlanix.brivanor.ConsumeType;
import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.ui.BrivanorConsumeView;

import java.util.ArrayList;

import theme.ThemeManager;

public abstract class ConsumeViewHolder extends RecyclerView.ViewHolder {

    public ConsumeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only the consumption row uses the context and the list; the other holders ignore them.
     */
    public abstract void bindData(MemberConsumeInfo consume, Context context, ArrayList<MemberConsumeInfo> consumeList);

    public static class ConsumeItemViewHolder extends ConsumeViewHolder {

        public BrivanorConsumeView consumeView;
        public RelativeLayout layout;
        /**
         * Kept from the latest bindData so that the click listener reads the current data.
         */
        public ArrayList<MemberConsumeInfo> consumeList;
        public Context context;

        public ConsumeItemViewHolder(View itemView) {
            super(itemView);
            consumeView = (BrivanorConsumeView) itemView.findViewById(IdRes2.brivanor_custom_consume);
            layout = (RelativeLayout) itemView.findViewById(IdRes2.custom_concume_relativelayout);
        }

        @Override
        public void bindData(MemberConsumeInfo consume, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            this.context = context;
            this.consumeList = consumeList;
            SpannableStringBuilder spannedText = new SpannableStringBuilder();

            SpannableString spannableString = new SpannableString(consume.title);
            // Each span covers its whole part, so the title and the value keep separate colors
            // within one text.
            spannableString.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(ColorRes.cms_color_black_20)), 0, consume.title.length(), 0);
            spannedText.append(spannableString);

            spannableString = new SpannableString(consume.value);
            spannableString.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getSecondaryColor(itemView.getContext().getResources().getColor(ColorRes.cms_color_black_20))), 0, consume.value.length(), 0);
            spannedText.append(spannableString);
            consumeView.setSpannableShopConsume(spannedText);

            // Compares against each constant's name. A null or unknown type matches no branch, so
            // the icon and subtitle from an earlier bind stay in place.
            if (ConsumeType.TOTAL.getName().equals(consume.type)) {

                consumeView.setIcon(DrawableIds.icon_buydetail_other);
                consumeView.setSubTitle(null);

            } else if (ConsumeType.ONLINE.getName().equals(consume.type)) {

                consumeView.setIcon(DrawableIds.icon_buydetail_online);
                // Only online rows show a subtitle; the other types clear it.
                consumeView.setSubTitle(consume.subTitle);

            } else if (ConsumeType.STORE.getName().equals(consume.type)) {

                consumeView.setIcon(DrawableIds.icon_buydetail_shop);
                consumeView.setSubTitle(null);

                // Opening the list needs both the detail flag and at least one entry in the list.
                if (consume.hasDetail) {
                    if (consumeList.size() > 0) {
                        consumeView.setArrowShow(true);
                        layout.setOnClickListener(new ConsumeDetailClickListener(this));
                    }
                }

            } else if (ConsumeType.CUSTOM.getName().equals(consume.type)) {
                consumeView.setIcon(DrawableIds.icon_buydetail_other);
                consumeView.setSubTitle(null);
            }
        }
    }

    public static class TitleValueViewHolder extends ConsumeViewHolder {

        public TextView titleText;
        public TextView valueText;

        public TitleValueViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(IdRes2.member_custom_list_item_title);
            valueText = (TextView) itemView.findViewById(IdRes2.member_custom_list_item_value);
        }

        @Override
        public void bindData(MemberConsumeInfo consume, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            this.titleText.setText(consume.title);
            this.valueText.setText(consume.value);
        }
    }

    public static class DateViewHolder extends ConsumeViewHolder {

        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.dateText = (TextView) itemView.findViewById(IdRes2.update_date);
        }

        @Override
        public void bindData(MemberConsumeInfo consume, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            // The date row shows the item's title field as its date text.
            dateText.setText(consume.title);
        }
    }
}
