package web;

import android.webkit.WebViewClient;

import com.torlanix.product.productplus.TorlanixWebActivity;

/**
 * The web view client of the product description screen: pages and links open inside its web
 * view.
 */
public class PlusWebViewClient extends WebViewClient {

    public final TorlanixWebActivity activity;

    public PlusWebViewClient(TorlanixWebActivity activity) {
        this.activity = activity;
    }
}
