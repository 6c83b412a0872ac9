/*
 * Shows a free-gift promotion's header: title, date range with description, coloured bullet notes,
 * and a grid of gift items. The constructor inflates the layout into this view.
 * bindPromotionDetail then fills every part from a PromotionDetail and can be called again to
 * rebind. A tap on a gift opens that gift's sale page, but only once a listener has been set with
 * setOnPromoteItemClickListener. Because the click handler reads the field at click time, the
 * listener may be set before or after binding.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.PromotionDetailNote;
import com.torlanix.module.promotion.ui.v1.PromotionV1Contract;
import com.torlanix.module.promotion.ui.v1.PromotionV1ItemClickAdapter;

import app.util2.BulletColorfulText;
import app.util2.BulletTextBuilder;
import daterange.DateFormatter;

import freegift.FreeGiftAdapter;

import d3.SalePageNavigator;

import theme.ColorUtils;
import theme.ThemeManager;

import java.util.ArrayList;

import promotionres.ColorRes;
import promotionres.IdRes2;
import promotionres.PromotionLayouts;

import price.PriceFormatHelper;

public class PromotionDetailFreeGiftHeader extends RelativeLayout {
    /**
     * Read on every grid tap; while null, taps do nothing.
     */
    public PromotionV1Contract.PromoteItemClickListener promoteItemClickListener;
    public View contentView;

    public PromotionDetailFreeGiftHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true returns the root, so contentView is this view and
        // getView lookups search this view's own children.
        this.contentView = LayoutInflater.from(getContext()).inflate(PromotionLayouts.promotion_detail_freegift_header, this, true);
        setBackgroundColor(Color.WHITE);
        // ViewCompat takes elevation in pixels, so 6 is a raw pixel value, not dp.
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return contentView;
    }

    public void bindPromotionDetail(final PromotionDetail promotionDetail) {

        Promotion promotion = promotionDetail.PromotionDetail;

        TextView title = (TextView) getView().findViewById(IdRes2.promotion_detail_freegift_header_title);
        title.setText(promotion.Title);
        title.setTextColor(ThemeManager.getInstance().getColor(ColorUtils.getTextColorKey()));

        TextView date = (TextView) getView().findViewById(IdRes2.promotion_detail_freegift_header_detail);
        String timeString = "";
        // The date line needs both times; with either missing it stays empty and the text begins
        // with the newline, e.g. "\nDetail".
        if ( promotion.StartTime != null && promotion.EndTime != null) {
            // Both times come back from getTime as strings and are parsed to longs before
            // formatting.
            DateFormatter dateFormatter = new DateFormatter(Long.parseLong(promotion.StartTime.getTime()), Long.parseLong(promotion.EndTime.getTime()));
            dateFormatter.format();
            timeString = dateFormatter.toString();
        }
        String detail = new StringBuilder(timeString).append("\n").append(promotion.Detail).toString();
        date.setText(detail);

        TextView rules = (TextView) getView().findViewById(IdRes2.promotion_detail_freegift_header_rules);


        // Starts empty so that a promotion without notes clears any rules left from an earlier
        // bind.
        CharSequence rulesChar = "";
        if (promotionDetail.PromotionDetail.NoteList != null) {
            ArrayList<PromotionDetailNote> noteList = promotionDetail.PromotionDetail.NoteList;

            ArrayList<BulletColorfulText> colorfulTextArrayList = new ArrayList<>();
            for(PromotionDetailNote n : noteList){
                Integer colorInt = null;
                // Color.parseColor throws on unknown colour strings, so only validated strings
                // reach it; otherwise null is passed on.
                if (ColorUtils.isValidColor(n.getColor())){
                    colorInt = Color.parseColor(n.getColor());
                }

                colorfulTextArrayList.add(new BulletColorfulText(PriceFormatHelper.extractPriceText(n.getText()),colorInt,true));
            }
            // The black resource colour is passed to the builder alongside the notes, whose own
            // colours may be null.
            int noteColor = this.getResources().getColor(ColorRes.cms_color_black);
            BulletTextBuilder builder = new BulletTextBuilder();
            rulesChar = builder.buildColorfulBulletText(colorfulTextArrayList,noteColor,this.getResources().getDisplayMetrics());
        }

        rules.setText(rulesChar);

        // Looking up on this or on getView finds the same grid, since contentView is this view.
        GridView gridView = (GridView) this.findViewById(IdRes2.promotion_detail_freegift_header_grid);
        gridView.setAdapter(new FreeGiftAdapter(getContext(), promotionDetail.PromotionDetail.FreeGifts));
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (promoteItemClickListener != null) {
                    // The gift is looked up by the clicked position in the same list that was
                    // handed to the adapter.
                    int salePageId = promotionDetail.PromotionDetail.FreeGifts.get(position).SalePageId;
                    // The listener is cast to PromotionV1ItemClickAdapter to reach its fragment's
                    // activity, so a listener of any other type fails here at tap time.
                    SalePageNavigator.navigateToSalePage(
                            ((PromotionV1ItemClickAdapter) promoteItemClickListener)
                                    .fragment.getActivity(), salePageId);
                }
            }
        });
    }

    public void setOnPromoteItemClickListener(PromotionV1Contract.PromoteItemClickListener listener) {
        this.promoteItemClickListener = listener;
    }
}
