package zc;

import app.product.detail.ProductActivityItem;
import app.ui.holder.ViewHolderListener;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class SectionSelectListener implements ViewHolderListener {

    public final ProductFirstScreenFragment fragment;

    public SectionSelectListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        final ProductActivityItem activityItem = (ProductActivityItem) item;
        fragment.onApplicableActivityClick(activityItem.model);
    }
}
