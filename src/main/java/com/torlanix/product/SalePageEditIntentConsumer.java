/*
 * Takes a description string from an RxJava stream, closes the loading dialog, then opens a
 * calendar event for the sale page through AppNavigator. It tries ACTION_EDIT first and retries
 * with ACTION_INSERT if that throws. A failure of the second attempt is only printed.
 */
package com.torlanix.product;

import android.content.Intent;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.Consumer;

import app.nav.AppNavigator;

public final class SalePageEditIntentConsumer implements Consumer {
    public final ProductPageActivity activity;
    public final SalePageWrapper salePage;
    public final String shareUrl;

    public SalePageEditIntentConsumer(ProductPageActivity activity, SalePageWrapper salePage, String shareUrl) {
        this.activity = activity;
        this.salePage = salePage;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void accept(Object o) {
        String desc = (String) o;
        this.activity.loadingDialog.dismiss();
        try {
            // Any Exception from the edit attempt triggers the insert attempt with the same page,
            // URL and description.
            AppNavigator.addSalePageEventToCalendar(this.activity, Intent.ACTION_EDIT, this.salePage, this.shareUrl, desc);
        } catch (Exception e) {
            try {
                AppNavigator.addSalePageEventToCalendar(this.activity, Intent.ACTION_INSERT, this.salePage, this.shareUrl,
                                                        desc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
