package cartflow;

import android.webkit.WebViewClient;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * The web view client of the cart's add-on page: pages and links open inside its web view.
 */
public class CustomWebViewClient extends WebViewClient {

    public final ShoppingCartProductPlusWebActivity activity;

    public CustomWebViewClient(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }
}
