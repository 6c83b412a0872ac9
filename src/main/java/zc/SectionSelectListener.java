/*
 * Click handler that passes the selected activity item's model to the fragment's
 * onApplicableActivityClick; the item must be a ProductApplicableActivityItem, and the position is
 * not read.
 */
package zc;

import activityitem.ProductApplicableActivityItem;
import adapter.ItemClickListener;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class SectionSelectListener implements ItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public SectionSelectListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        final ProductApplicableActivityItem activityItem = (ProductApplicableActivityItem) item;
        fragment.onApplicableActivityClick(activityItem.model);
    }
}
