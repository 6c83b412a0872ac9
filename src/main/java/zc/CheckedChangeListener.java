/*
 * Click handler for SKU items. When the item is checked or shared, it records an analytics event
 * and hands the fragment's sale page to the product activity listener.
 */
package zc;

import productitem.ProductSkuItem;
import app.rx.AnalyticsTracker;
import adapter.ItemClickListener;

import cartevent.ActivityRouter;
import cartevent.AddToShoppingCartMode;
import cartevent.ProductPageCartTracker;

import com.torlanix.product.SalePageLoadListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class CheckedChangeListener implements ItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public CheckedChangeListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        final ProductSkuItem skuItem = (ProductSkuItem) item;
        // An item that is neither checked nor shared triggers nothing at all.
        final boolean checked = skuItem.isChecked || skuItem.isShared;
        if (checked) {
            AddToShoppingCartMode mode;
            // The tracker chosen by isShoppingCart supplies the category and action, so the same
            // click is reported under different names in cart and product-page contexts; the label
            // is salePageId as text.
            if (fragment.isShoppingCart) {
                mode = new ActivityRouter();
            } else {
                mode = new ProductPageCartTracker();
            }
            AnalyticsTracker.getInstance().trackEvent(
                    mode.getGaCategory(),
                    mode.getGaSkuAction(),
                    String.valueOf(fragment.salePageId));

            final SalePageLoadListener listener = fragment.productActivityListener;
            if (listener != null) {
                listener.onSalePageLoaded(fragment.salePageWrapper);
            }
        }
    }
}
