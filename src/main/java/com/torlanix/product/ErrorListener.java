package com.torlanix.product;

import android.content.DialogInterface;
import android.view.View;

/**
 * Button handler of the product page's error dialogs; the int action picks what the button does:
 * 0 reloads the page, 1 goes back, 2 confirms that the page is not available and closes it.
 */
public final class ErrorListener implements DialogInterface.OnClickListener {
    public final ProductPageActivity activity;
    public final int action;

    public ErrorListener(ProductPageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (action) {
            case 0:
                activity.progressBar5.setVisibility(View.VISIBLE);
                activity.loadSalePageByKind();
                break;
            case 1:
                activity.onBackPressed();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
