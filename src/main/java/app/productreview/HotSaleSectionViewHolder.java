/*
 * Holds the title text of a hot-sale section row. The TextView is looked up once in the
 * constructor, and each bind shows the title of the item.
 */
package app.productreview;

import android.view.View;
import android.widget.TextView;

import core.IdRes2;

import productitem.HotSaleSectionItem;
import recycler.BaseViewHolder;

public class HotSaleSectionViewHolder extends BaseViewHolder {

    public TextView titleView;

    public HotSaleSectionViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(IdRes2.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public void bind(Object item, int position) {
        // The cast throws ClassCastException if any item other than a HotSaleSectionItem is bound
        // to this holder.
        HotSaleSectionItem hotSaleSectionItem = (HotSaleSectionItem) item;
        titleView.setText(hotSaleSectionItem.title);
    }
}
