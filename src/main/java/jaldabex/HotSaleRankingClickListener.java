/*
 * Handles taps on hot-sale ranking rows on the product page. It logs a generic related-product
 * click event and a select-content event naming the tapped product, then opens that product's
 * page. The fragment's own sale page id is recorded as the source.
 */
package jaldabex;

import androidx.fragment.app.FragmentActivity;

import adapter.ItemClickListener;

import app.dispatch.StringRes2;
import app.nav.AppNavigator;
import app.rx.AnalyticsTracker;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.HotSaleRankingItem;

/**
 * 商品頁熱銷排行
 */
public class HotSaleRankingClickListener implements ItemClickListener {

    public final JaldaBexFragment fragment;

    public HotSaleRankingClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        HotSaleRankingItem item = (HotSaleRankingItem) obj;

        FragmentActivity activity = this.fragment.getActivity();
        // Nothing happens when the fragment is detached and has no activity.
        if (activity != null) {
            AnalyticsTracker.getInstance().trackEvent(this
                            .fragment
                            .getContext()
                            .getString(StringRes2.ga_category_product_page),
                    this
                            .fragment
                            .getContext()
                            .getString(StringRes2.ga_action_product_page_click_related));

            // The second event identifies the tapped product by sale page id and title, under the
            // hot-sale-ranking content category.
            AnalyticsTracker.getInstance().trackSelectContent(this.fragment.getString(StringRes2.fa_category_hot_sale_ranking),
                    String.valueOf(item.product.salePageId), item.product.title,
                    this.fragment.getString(StringRes2.fa_sale_page),
                    String.valueOf(this.fragment.salePageId), null);

            AppNavigator.startProductPage(activity, item.product.salePageId);
        }
    }
}
