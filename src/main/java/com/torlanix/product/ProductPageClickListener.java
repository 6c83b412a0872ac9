/*
 * One click listener class for several ProductPageActivity actions, chosen by the actionId given
 * at construction: 0 opens the large-picture pager with the sale page's main images, 1 acts like
 * back, and any other value toggles the drawer.
 */
package com.torlanix.product;

import android.view.View;

import app.nav.AppNavigator;

import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductPageClickListener
        implements View.OnClickListener {

    public final ProductPageActivity activity;
    public final int actionId;

    public ProductPageClickListener(final ProductPageActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.actionId) {
            case 0:
                // Open the large picture page with the sale page's main images
                ArrayList<String> imageUrls = new ArrayList<>();
                SalePageWrapper salePageWrapper = this.activity.salePage;
                // With no sale page or no main image list nothing happens. Each URL is built as
                // "https:" + PicUrl + ".png", kept in list order.
                if (salePageWrapper != null && salePageWrapper.getMainImageList() != null) {
                    Iterator iterator = this.activity.salePage.getMainImageList().iterator();
                    while (iterator.hasNext()) {
                        imageUrls.add("https:" + ((SalePageImage) iterator.next()).PicUrl + ".png");
                    }
                    AppNavigator.startLargePicturePager(this.activity, imageUrls, 0, null, -1);
                }
                break;
            case 1:
                // Runs the activity's own back handling, overrides included.
                this.activity.onBackPressed();
                break;
            default:
                this.activity.toggleDrawer();
        }
    }
}
