/*
 * Acts on a web link in one of two modes fixed at construction. Type 1 turns a stored Uri into a
 * LINE url and opens it. Type 0 tries, in order: the app url router, an add-to-cart request for
 * ActivityAddToCart links, an outside open for links LinkMatcher accepts, and finally an in-app
 * web view with controls. The untyped target holds the tracker or the Uri to match the type.
 */
package app.webaction;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import addtocart.AddToCartHelper;
import addtocart.AddToCartResultHandler;
import cartevent.SaleAddToCartTracker;
import cartdata.AddToCartDataSource;
import app.modules.ModuleHolder;
import app.modules.ModuleFactory;
import app.nav.AppNavigator;
import nav.LinkMatcher;
import repo.UrlLauncher;
import app.router2.UrlRouter;
import app.util.ColorUtils;

import com.torlanix.web.UrlHandler;

import routing.Destination;

public class WebLinkAction implements UrlHandler {
    /**
     * 0 -> saleAddToCartTracker
     * 1 -> LINE uri
     */
    public final int type;

    /**
     * Web link 結合由外部決定 target
     */
    public Object target;

    /**
     * Routing mode; the tracker is used only when the url becomes an add-to-cart request.
     */
    public WebLinkAction(SaleAddToCartTracker saleAddToCartTracker) {
        target = saleAddToCartTracker;
        type = 0;
    }

    /**
     * LINE mode; only the Uri's path is used.
     */
    public WebLinkAction(final Uri uri) {
        target = uri;
        type = 1;
    }

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, String url) {
        switch (type) {
            case 1:
                final String uri = "https://line.me/R/ti" + ((Uri) target).getPath();
                new UrlLauncher(uri).openUrl(fragmentActivity);
                return;
            default:
                // Every step of the fallback chain sits under this null check, so with no router
                // instance the link is dropped.
                ModuleFactory urlRouter = ModuleHolder.INSTANCE.getInstance();
                if (urlRouter != null) {
                    Destination resolveUrl = ((UrlRouter) urlRouter).resolveUrl(url);
                    if (resolveUrl != null) {
                        resolveUrl.navigate(fragmentActivity);
                    } else if (url.contains("ActivityAddToCart")) {
                        final Uri parsedUri = Uri.parse(url);
                        // For example, ...ActivityAddToCart?salePageId=123 gives 123; a missing or
                        // non-numeric salePageId makes Integer.valueOf throw
                        // NumberFormatException.
                        Integer saleProductId = Integer.valueOf(parsedUri.getQueryParameter("salePageId"));
                        // Only the tracker constructor sets type 0, so target here is always the
                        // tracker; salePageId is assigned before start is called.
                        AddToCartHelper addToCartHelper = new AddToCartHelper(new AddToCartDataSource(0), (SaleAddToCartTracker) target, new AddToCartResultHandler());
                        addToCartHelper.salePageId = saleProductId;
                        addToCartHelper.start();
                    } else if (LinkMatcher.matches(url, false)) {
                        ColorUtils.openUri(fragmentActivity, url);
                    } else {
                        // Any remaining link opens in the in-app web view with controls, with
                        // false passed as its flag.
                        AppNavigator.startWebViewWithControls(fragmentActivity, url, false);
                    }
                }
                return;
        }
    }
}
