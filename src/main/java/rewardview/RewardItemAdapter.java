/*
 * Turns each RewardItem in items into a row built in code. Its getType picks one of three view
 * shapes when the holder is created, and its class picks how the row is filled when bound. Date
 * range rows are a two-line vertical layout, and point value rows are a square round cell styled
 * from the item's reached and hasGift flags. Every other type is a full-width bold line, used for
 * the point total.
 */
package rewardview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch.StringRes2;
import items.DateRangeItem;
import items.MemberPointItem;
import items.PointValueItem;
import items.RewardItem;
import theme.ColorUtils;

/**
 * The reward point grid: the date range row, one round cell per point value (filled once the
 * member has reached it, ringed when a gift costs that point) and the member's point total.
 * Rows are built in code; the owner fills {@link #items} and notifies.
 */
public class RewardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by position in every callback, so any change must be followed by a notify call
     * before the list draws again.
     */
    public final ArrayList<RewardItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The two children are added in a fixed order: onBindViewHolder puts the activity period
        // in child 0 and the exchange period in child 1.
        if (viewType == RewardItem.TYPE_DATE_RANGE) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(new TextView(parent.getContext()));
            layout.addView(new TextView(parent.getContext()));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the built
            // view.
            return new RecyclerView.ViewHolder(layout) { };
        }
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        if (viewType == RewardItem.TYPE_POINT_VALUE) {
            // A 48dp square in pixels, rounded: at density 2.0 each cell is 96 by 96.
            int size = Math.round(48 * parent.getResources().getDisplayMetrics().density);
            textView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        } else {
            // Any other view type, such as the member point total, spans the row in bold.
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below follow the item's class, so each item's getType must match its class for
        // the view made in onCreateViewHolder to be the one cast here.
        RewardItem item = items.get(position);
        if (item instanceof DateRangeItem) {
            DateRangeItem dateRange = (DateRangeItem) item;
            LinearLayout layout = (LinearLayout) holder.itemView;
            ((TextView) layout.getChildAt(0)).setText(layout.getContext()
                    .getString(StringRes2.reward_activity_period, dateRange.period));
            ((TextView) layout.getChildAt(1)).setText(layout.getContext()
                    .getString(StringRes2.reward_exchange_period, dateRange.exchangePeriod));
        } else if (item instanceof PointValueItem) {
            bindPointValue((TextView) holder.itemView, (PointValueItem) item);
        } else if (item instanceof MemberPointItem) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(textView.getContext().getString(StringRes2.reward_member_point_total,
                    ((MemberPointItem) item).memberPoint));
        }
    }

    /**
     * A fresh drawable is made on every bind, so a recycled cell keeps no colours from its last
     * item.
     */
    private void bindPointValue(TextView textView, PointValueItem item) {
        int themeColor = ColorUtils.getThemeColor();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Reached points are filled with the theme colour; a gift's point gets a ring as well.
        circle.setColor(item.reached ? themeColor : Color.TRANSPARENT);
        // The ring is 3dp wide for a gift cell and 1dp otherwise. At density 2.0 that is 6px or
        // 2px, in the theme colour or light grey.
        circle.setStroke(Math.round((item.hasGift ? 3 : 1) * textView.getResources().getDisplayMetrics().density),
                item.hasGift ? themeColor : Color.LTGRAY);
        textView.setBackground(circle);
        textView.setText(String.valueOf(item.point));
        textView.setTextColor(item.reached ? Color.WHITE : Color.DKGRAY);
        // Only gift cells react to a tap; a recycled cell drops the listener of its last use.
        textView.setOnClickListener(item.hasGift ? item.giftClickListener : null);
        // setOnClickListener marks a view clickable even when given null, so this resets it for
        // cells without a gift listener.
        textView.setClickable(item.hasGift && item.giftClickListener != null);
    }
}
