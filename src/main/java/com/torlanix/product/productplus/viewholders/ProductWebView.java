package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a product page row that shows the product's HTML description.
 */
public class ProductWebView extends WebView {

    public ProductWebView(Context context) {
        super(context);
    }

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
