package com.torlanix.product;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A sheet that slides up over the product page, such as its delivery or activity list.
 */
public class ProductBottomSheetDialog extends BottomSheetDialog {

    public ProductBottomSheetDialog(Context context) {
        super(context);
    }
}
