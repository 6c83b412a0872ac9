/*
 * Dialog button listener for ProductPageActivity whose action comes from actionId rather than from
 * the pressed button: 0 reloads the sale page through loadSalePageByKind, and every other value
 * closes the activity.
 */
package com.torlanix.product;

import android.content.DialogInterface;

public final class ProductPageDialogListener
        implements DialogInterface.OnClickListener {

    public final ProductPageActivity activity;
    public final int actionId;

    public ProductPageDialogListener(final ProductPageActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface v, final int which) {
        switch (this.actionId) {
            case 0:
                this.activity.loadSalePageByKind();
                break;
            case 1:
                this.activity.finish();
                break;
            case 2:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
        }
    }
}
