/*
 * Shows shopping-info notice HTML in the shared web-view-with-controls screen. Before the base
 * onCreate runs, it copies the notice into the arguments under the generic HTML key and sets the
 * sidebar intro title. Link taps are routed through a logout handler or a URL-route strategy
 * instead of being loaded in place.
 */
package com.torlanix.shopinformation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.StringRes2;

import com.torlanix.web.UrlHandler;
import com.torlanix.web.WebViewWithControlsFragment;
import com.torlanix.web.webStrategy.UrlRouteWebStrategy;

import java.util.Objects;

import app.cms.AppConfig;

import webview.UrlUtils;

import app.webaction.WebFlowLogout;

public class ShopShoppingInfoWebFragment extends WebViewWithControlsFragment {
    @Override
    public WebViewClient createWebViewClient() {
        return new ShopInfoWebViewClient();
    }

    public class ShopInfoWebViewClient extends PageWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logout URLs get the logout flow, and every other URL goes through route-based
            // handling.
            UrlHandler handler = UrlUtils.isLogoutUrl(url)
                    ? new WebFlowLogout()
                    : new UrlRouteWebStrategy();
            try {
                handler.handle(getActivity(), null, view, url);
            } catch (Exception e) {
                String message = e.getMessage();
                Objects.requireNonNull(AppConfig.INSTANCE);
                return false;
            }
            // Returning true tells the WebView that the handler has dealt with the URL, so it does
            // not load it.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A missing notice becomes an empty string, so the key that is copied always holds a
        // value.
        String notice = getArguments().getString("com.torlanix.shopintroduction.shopping.info.notice.html", "");
        getArguments().putString("com.torlanix.extra.html", notice);
        // Both the HTML and the title are set before super.onCreate, so they are already in place
        // when the base class runs.
        this.customTitle = this.getString(StringRes2.sidebar_intro);
        super.onCreate(bundle);
    }
}
