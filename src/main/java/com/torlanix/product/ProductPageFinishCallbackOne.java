/*
 * A callback for a back-in-stock delete request. When the request finishes, the product page
 * re-runs its sold-out subscription check so the page matches the new state.
 */
package com.torlanix.product;

import app.backinstock.BackInStockHelper;

public final class ProductPageFinishCallbackOne implements BackInStockHelper.DeleteListener {
    public final ProductPageActivity.BottomButtonListener host;

    public ProductPageFinishCallbackOne(ProductPageActivity.BottomButtonListener host) {
        this.host = host;
    }

    @Override
    public final void onFinish() {
        this.host.activity.checkSoldOutSubscription();
    }
}
