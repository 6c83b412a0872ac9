/*
 * A callback for a back-in-stock check request. When it finishes, the product page re-runs its
 * sold-out subscription check, the same step the delete callback takes.
 */
package com.torlanix.product;

import app.backinstock.BackInStockHelper;

public final class ProductPageFinishCallbackTwo implements BackInStockHelper.CheckListener {
    public final ProductPageActivity.BottomButtonListener host;

    public ProductPageFinishCallbackTwo(ProductPageActivity.BottomButtonListener host) {
        this.host = host;
    }

    @Override
    public final void onFinish() {
        this.host.activity.checkSoldOutSubscription();
    }
}
