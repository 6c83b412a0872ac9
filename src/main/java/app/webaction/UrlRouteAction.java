/*
 * Handles a url in one of two modes. Type 0 loads the stored url into the WebView. Any other type
 * resolves a url through the app's url router and navigates to the destination it returns. In
 * routing mode a non-empty stored url wins over the url passed to handle.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.modules.ModuleHolder;
import app.modules.ModuleFactory;
import app.router2.UrlRouter;

import com.torlanix.web.UrlHandler;

import routing.Destination;

/**
 * type 0: 在 webView 中載入 url
 * type 1: 交給 url router 解析 url 並導頁
 */
public class UrlRouteAction implements UrlHandler {
    public final int type;
    /**
     * Stays empty with the no-argument constructor, which makes routing fall back to the url
     * passed to handle.
     */
    public String url = "";

    public UrlRouteAction(String url, int type) {
        this.type = type;
        this.url = url;
    }

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, String url) {
        switch (type) {
            case 0:
                // Always loads the stored url, even an empty one, and ignores the incoming url;
                // the WebView must not be null here.
                webView.loadUrl(this.url);
                return;
            default:
                // When the module holder has no instance nothing happens, and a url the router
                // cannot resolve is dropped.
                ModuleFactory urlRouter = ModuleHolder.INSTANCE.getInstance();
                if (urlRouter != null) {
                    // For example, new UrlRouteAction() routes the incoming url, while new
                    // UrlRouteAction(u, 1) routes u whatever url arrives; the stored url must not
                    // be null.
                    String uri = !this.url.isEmpty() ? this.url : url;
                    Destination resolveUrl = ((UrlRouter) urlRouter).resolveUrl(uri);
                    if (resolveUrl != null) {
                        resolveUrl.navigate(fragmentActivity);
                    }
                }
                return;
        }
    }

    /**
     * Defaults to routing mode with an empty stored url.
     */
    public UrlRouteAction() {
        type = 1;
    }
}
