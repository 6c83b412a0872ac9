/*
 * Handles taps on recommended product rows in the product page fragment. It logs a select-content
 * event with the tapped product's sale page id and title, using the fragment's own sale page id as
 * context. It then opens that product's page.
 */
package jaldabex;

import androidx.fragment.app.FragmentActivity;

import adapter.ItemClickListener;

import app.dispatch.StringRes2;
import app.nav.AppNavigator;
import app.rx.AnalyticsTracker;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.AwooProductItem;

public class AwooProductClickListener implements ItemClickListener {

    public final JaldaBexFragment fragment;

    public AwooProductClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        AwooProductItem item = (AwooProductItem) obj;

        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity, so the tap is ignored rather than tracked or
        // navigated.
        if (activity != null) {
            AnalyticsTracker.getInstance().trackSelectContent(this.fragment
                            .getContext()
                            .getString(StringRes2.ga_action_product_page_click_awoo_product),
                    String.valueOf(item.product.salePageId), item.product.title,
                    this.fragment.getContext().getString(StringRes2.fa_sale_page),
                    String.valueOf(this.fragment.salePageId), null);

            AppNavigator.startProductPage(activity, item.product.salePageId);
        }
    }

}
