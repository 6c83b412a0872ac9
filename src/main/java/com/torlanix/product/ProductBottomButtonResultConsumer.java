/*
 * An RxJava consumer held by the bottom-button listener that, depending on the type given at
 * construction, handles either the success value or the error of a stream. Both branches close the
 * host activity's loading dialog first.
 */
package com.torlanix.product;

import io.reactivex.functions.Consumer;

import facebook.FacebookLoginManagerHolder;

public final class ProductBottomButtonResultConsumer implements Consumer {
    public final int type;
    public final ProductPageActivity.BottomButtonListener host;

    public ProductBottomButtonResultConsumer(ProductPageActivity.BottomButtonListener host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        // type 0 handles the resulting url, any other type handles an error
        switch (type) {
            case 0: {
                String deepLinkUrl = (String) o;

                this.host.activity.loadingDialog.dismiss();
                // The dialog is closed before the URL is handed to the login manager, so it does
                // not stay up while that call runs.
                FacebookLoginManagerHolder.getInstance().handleUrl(this.host.activity, deepLinkUrl);
                return;
            }
            default: {
                Throwable throwable = (Throwable) o;
                this.host.activity.loadingDialog.dismiss();
                return;
            }
        }
    }
}
