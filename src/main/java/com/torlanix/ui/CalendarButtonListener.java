/*
 * Handles a tap on a product page's bottom calendar button. It records the current sale page id in
 * the app's private SharedPreferences. When the page has a selling start time, it shows the
 * loading dialog and requests a short dynamic link for the page. The result goes to a
 * SalePageEditIntentConsumer along with that start time, and failures go to a
 * ProductPageErrorHandler.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductPageErrorHandler;
import com.torlanix.product.SalePageEditIntentConsumer;

import dynamiclink.DynamicLinkParameters;
import dynamiclink.DynamicLinks;
import dynamiclink.SocialMetaTag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import urls.UrlBuilder;
import urls.UrlType;

public class CalendarButtonListener implements View.OnClickListener {

    /**
     * Its host is cast to ProductPageActivity.BottomButtonListener on every click, so any other
     * host type throws ClassCastException.
     */
    public final ProductBottomButton button;

    public CalendarButtonListener(ProductBottomButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {

        // 點擊時就儲存這是自己預定的商品
        ProductPageActivity.BottomButtonListener onClickListener =
                (ProductPageActivity.BottomButtonListener) this.button.host;

        SharedPreferences sharedPreferences = onClickListener.activity.getSharedPreferences(
                "com.torlanix.shared.preference",
                Context.MODE_PRIVATE);

        // Copies the stored set, because the instance returned by getStringSet must not be
        // modified. The empty default covers the case where nothing was ever saved.
        Set<String> calendaredSalePageIds = new HashSet<>(
                sharedPreferences.getStringSet(
                        "calendaredSalePageIds",
                        new HashSet<>()));

        // Writes only when the id is new, so repeated taps leave the preference alone, and apply()
        // saves asynchronously. This runs before the start-time check, so the id is stored even
        // when no link is requested.
        if (!calendaredSalePageIds.contains(String.valueOf(onClickListener.activity.salePage.getSalePageId()))) {
            calendaredSalePageIds.add(String.valueOf(onClickListener.activity.salePage.getSalePageId()));
            sharedPreferences.edit().putStringSet("calendaredSalePageIds",
                    calendaredSalePageIds).apply();
        }


        ProductPageActivity activity = onClickListener.activity;

        final SalePageWrapper salePage = activity.salePage;
        if (salePage.getSellingStartDateTime() == null) {
            return;
        }
        // The start time is passed on as the decimal string of getTimeLong().
        final String start_date = Long.toString(salePage.getSellingStartDateTime().getTimeLong());

        activity.loadingDialog.show(activity.getSupportFragmentManager(), "");
        // The link is built on the io scheduler and delivered on the main thread. throttleFirst
        // keeps only the first emission in each one-second window, and addDisposable ties the
        // subscription to the activity.
        activity.addDisposable(DynamicLinks
                .createShortLinkObservable(
                        new DynamicLinkParameters(
                                new UrlBuilder().create(UrlType.SalePage, String.valueOf(activity.selectedIndex)),
                                null,
                                new SocialMetaTag(null, activity.salePageUrl, activity.salePage.getTitle())
                        )
                )
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribeOn(
                        Schedulers.io())
                .subscribe(
                        new SalePageEditIntentConsumer(activity, salePage, start_date),
                        new ProductPageErrorHandler(activity, 1)
                )
        );

    }
}
