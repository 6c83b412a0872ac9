/*
 * Handles the product page's share action. It shows a progress bar, logs the share to analytics,
 * and requests a short dynamic link for the sale page. The link is built on the IO scheduler and
 * delivered on the main thread. Success goes to SidebarLoadConsumer together with the shareable
 * item. Failure goes to ProductPageErrorHandler with type 0, which hides that same progress bar.
 * The resulting subscription is passed to the activity through addDisposable.
 */
package com.torlanix.product;

import android.content.res.Resources;
import android.view.View;

import app.dispatch.AppContextHolder;
import app.dispatch.StringRes2;
import app.rx.AnalyticsTracker;

import dynamiclink.AnalyticsInfo;
import dynamiclink.DynamicLinkParameters;
import dynamiclink.DynamicLinks;
import dynamiclink.SocialMetaTag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import sharemenu.ShareClickListener;

import share.Shareable;

import sidebar2.SidebarLoadConsumer;

public final class ProductPageShareListener implements ShareClickListener {

    public final ProductPageActivity activity;

    public ProductPageShareListener(ProductPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare() {
        this.activity.progressBar5.setVisibility(View.VISIBLE);
        // Everything below needs the sale page's title. Without a loaded page, no event is logged
        // and no link is requested.
        if (this.activity.salePage != null) {
            Resources resources = AppContextHolder.getResources();
            // The category string depends on whether the page was opened from the shopping cart.
            // The action and the label (the selected index) are the same in both branches.
            if (this.activity.isShoppingCart) {
                AnalyticsTracker.getInstance()
                                .trackGaEvent(resources.getString(StringRes2.ga_category_share_shopppingcart_product_page),
                                   resources.getString(StringRes2.ga_action_share),
                                   String.valueOf(this.activity.selectedIndex));
            } else {
                AnalyticsTracker.getInstance()
                                .trackGaEvent(resources.getString(StringRes2.ga_category_share_product_page),
                                   resources.getString(StringRes2.ga_action_share),
                                   String.valueOf(this.activity.selectedIndex));
            }

            // A second event goes through trackFaEvent whatever the cart flag is, carrying the
            // sale-page string and the same selected index.
            AnalyticsTracker.getInstance()
                            .trackFaEvent(resources.getString(StringRes2.fa_share_button), null, null,
                               resources.getString(StringRes2.fa_sale_page),
                               String.valueOf(this.activity.selectedIndex), null);

            // Built from the title and the selected index, this object supplies the long link and
            // is also passed to the success consumer.
            Shareable.SalePageItem shareable = new Shareable.SalePageItem(
                    this.activity.salePage.getTitle(), this.activity.selectedIndex);

            // The campaign string appends the index in brackets: index 42 gives the fa_sale_page
            // text followed by "[-42]". throttleFirst keeps the first emission and drops others
            // within one second. subscribeOn runs link creation on the IO scheduler, and observeOn
            // delivers results on the main thread, where the error handler changes view
            // visibility.
            this.activity.addDisposable(DynamicLinks.createShortLinkObservable(new DynamicLinkParameters(
                            shareable.getLink(),
                            new AnalyticsInfo(
                                    resources.getString(StringRes2.fa_utm_app_sharing),
                                    resources.getString(StringRes2.fa_utm_cpc),
                                    resources.getString(StringRes2.fa_sale_page) +
                                    "[-" + this.activity.selectedIndex + "]", null, null),
                            new SocialMetaTag(
                                    null,
                                    this.activity.salePageUrl,
                                    this.activity.salePage.getTitle())))
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SidebarLoadConsumer(this.activity, shareable),
                                       new ProductPageErrorHandler(this.activity, 0)));
        }
    }
}
