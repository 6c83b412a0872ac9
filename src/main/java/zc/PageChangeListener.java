/*
 * Click handler that asks the product page to refresh and logs the page-change click to analytics;
 * the clicked item and position are not read.
 */
package zc;

import app.dispatch.StringRes2;
import app.rx.AnalyticsTracker;
import adapter.ItemClickListener;

import com.torlanix.product.ProductPageListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class PageChangeListener implements ItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public PageChangeListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        ProductPageListener listener = fragment.productPageListener;
        // The refresh and the tracking both happen only when productPageListener is set; without
        // it the click is ignored and no event is sent.
        if (listener != null) {
            listener.onRefresh();
            AnalyticsTracker.getInstance().trackEvent(
                    fragment.getContext().getString(StringRes2.ga_category_product_page),
                    fragment.getContext().getString(StringRes2.ga_action_product_page_page_change),
                    fragment.getContext().getString(StringRes2.ga_label_product_page_page_change_click_to_second)
            );
        }
    }
}
