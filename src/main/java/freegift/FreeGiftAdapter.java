/*
 * Fills a grid with one cell per SalePageGift: the picture above and the title below, built in
 * code with no layout file. A null gift list is treated as empty. Recycled cells are found by
 * their child positions, and only the gift's picture and title are set again on each call.
 */
package freegift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageGift;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoader;
import ui.DensityUtils;

/**
 * The gift grid of a free gift promotion's header: each gift's picture with its title under it.
 */
public class FreeGiftAdapter extends BaseAdapter {

    private final Context context;
    private final List<SalePageGift> gifts;

    public FreeGiftAdapter(Context context, List<SalePageGift> gifts) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 and the other methods need no null
        // checks.
        this.gifts = gifts != null ? gifts : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public SalePageGift getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the gift's SalePageId, not its position.
        return gifts.get(position).SalePageId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView image;
        TextView title;
        // Reuse relies on the layout built in the else branch: the image at child 0 and the title
        // at child 1.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            image = (ImageView) cell.getChildAt(0);
            title = (TextView) cell.getChildAt(1);
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is 100 dp tall, converted to pixels for this screen, and as wide as the
            // cell.
            int imageHeight = DensityUtils.dpToPx(100f, context.getResources().getDisplayMetrics());
            cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
            title = new TextView(context);
            // Long titles stop at two lines so the cells keep a steady height.
            title.setMaxLines(2);
            cell.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        SalePageGift gift = gifts.get(position);
        // Gift pictures come without a scheme ("//host/path").
        ImageLoader.from(context).display("https:" + gift.PicUrl, image);
        // Picture and title are set on every call, so a reused cell never keeps another gift's
        // content.
        title.setText(gift.Title);
        return cell;
    }
}
