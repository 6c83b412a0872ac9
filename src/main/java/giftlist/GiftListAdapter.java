/*
 * Each ListItem gives the view type and the data to bind. onCreateViewHolder builds one of two
 * rows in code. A RewardDetailItem type gets a vertical stack of five texts, the first in bold.
 * Any other type gets an image, a name that takes up the free width and a point text.
 * onBindViewHolder picks its branch by the data's class and fills the children by index. The child
 * order made in onCreateViewHolder must therefore match the indexes read in binding.
 */
package giftlist;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ImageLoader;

import java.util.ArrayList;

import app.dispatch.StringRes2;
import app.nav.AppVersion;
import coupon.product.ListItem;
import items.GiftItem;
import items.RewardDetailItem;

/**
 * The reward gift list: the activity header row, then one row per gift with its image, name and
 * point cost; gifts the member cannot afford are dimmed and do not react to a tap. Rows are built
 * in code; the owner fills {@link #items} and notifies.
 */
public class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owner changes this list and calls the notify methods itself. The adapter never changes
     * it.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row kinds get 12 dp of padding on every side, rounded to pixels. At density 2.0
        // that is 24 px.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(padding, padding, padding, padding);
        // Only the header's view type gets the stacked layout. Every other view type gets the gift
        // row.
        if (viewType == RewardDetailItem.VIEW_TYPE) {
            row.setOrientation(LinearLayout.VERTICAL);
            // In order, these five texts are the name, description, activity period, exchange
            // period and the "more" link.
            for (int i = 0; i < 5; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            ((TextView) row.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int imageSize = Math.round(64 * parent.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
            TextView name = new TextView(parent.getContext());
            name.setPadding(padding, 0, padding, 0);
            // Width 0 with weight 1 gives the name all the width the 64 dp image and the point
            // text leave, which pushes the point text to the right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new TextView(parent.getContext()));
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        // Binding reaches the views through itemView.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch below depends on the data's class, not on the view type, so the data of a
        // header item must be a RewardDetailItem to fit the five-text row.
        Object data = items.get(position).getItemData();
        LinearLayout row = (LinearLayout) holder.itemView;
        if (data instanceof RewardDetailItem) {
            RewardDetailItem detail = (RewardDetailItem) data;
            ((TextView) row.getChildAt(0)).setText(detail.name);
            ((TextView) row.getChildAt(1)).setText(detail.description);
            ((TextView) row.getChildAt(2)).setText(row.getContext()
                    .getString(StringRes2.reward_activity_period, detail.activityDateRange));
            ((TextView) row.getChildAt(3)).setText(row.getContext()
                    .getString(StringRes2.reward_exchange_period, detail.exchangeDateRange));
            ((TextView) row.getChildAt(4)).setText(StringRes2.reward_activity_detail_more);
            // The header's tap listener comes with its data and is set on the whole row.
            row.setOnClickListener(detail.clickListener);
        } else if (data instanceof GiftItem) {
            GiftItem gift = (GiftItem) data;
            ImageView image = (ImageView) row.getChildAt(0);
            // A null or empty URL clears the image, so a reused row does not keep the picture of
            // the gift it showed before.
            if (gift.imageUrl != null && !gift.imageUrl.isEmpty()) {
                ImageLoader.getInstance(image.getContext()).load(AppVersion.replaceToFullImageUrl(gift.imageUrl), image);
            } else {
                image.setImageDrawable(null);
            }
            ((TextView) row.getChildAt(1)).setText(gift.name);
            ((TextView) row.getChildAt(2)).setText(row.getContext()
                    .getString(StringRes2.reward_gift_point, gift.point));
            // Gifts that cannot be exchanged are drawn at 40% opacity.
            row.setAlpha(gift.exchangeable ? 1f : 0.4f);
            // setOnClickListener makes the view clickable even when given null, so setClickable
            // must follow it to turn taps off for these gifts.
            row.setOnClickListener(gift.exchangeable ? gift.clickListener : null);
            row.setClickable(gift.exchangeable);
        }
    }
}
