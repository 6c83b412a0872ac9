/*
 * An error consumer for the product page's RxJava streams. The type fixed at construction must
 * match the busy indicator the caller showed. The share flow, for example, shows progressBar5 and
 * passes 0.
 */
package com.torlanix.product;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class ProductPageErrorHandler implements Consumer {
    /**
     * Picks the branch in accept. Only 0 is special, and every other value falls to the default
     * branch.
     */
    public final int type;
    public final ProductPageActivity activity;

    public ProductPageErrorHandler(ProductPageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // type 0 hides the progress bar, any other type dismisses the loading dialog
        switch (type) {
            case 0: {
                // The throwable is cast but not used. Only the visible busy state is reset.
                Throwable throwable = (Throwable) o;
                this.activity.progressBar5.setVisibility(View.GONE);
                return;
            }
            default: {
                Throwable throwable = (Throwable) o;
                this.activity.loadingDialog.dismiss();
                return;
            }
        }
    }
}
