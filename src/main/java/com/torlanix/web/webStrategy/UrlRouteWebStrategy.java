package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.modules.ModuleFactory;
import app.modules.ModuleHolder;
import app.nav.AppNavigator;
import nav.LinkMatcher;
import app.router2.UrlRouter;
import browser.UriOpener;

import com.torlanix.web.UrlHandler;

import routing.Destination;

/**
 * UrlHandler that resolves the URL through the app module's UrlRouter. A resolved Destination
 * navigates from the activity; otherwise a URL that LinkMatcher accepts opens through UriOpener,
 * and any other URL opens in a web view with controls.
 */
public class UrlRouteWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        ModuleFactory module = ModuleHolder.INSTANCE.getInstance();
        // With no module instance the URL is dropped and nothing happens.
        if (module == null) {
            return;
        }

        Destination destination = ((UrlRouter) module).resolveUrl(url);
        if (destination != null) {
            destination.navigate(activity);
        } else {
            final boolean match = LinkMatcher.matches(url, false);
            if (match) {
                UriOpener.openUri(activity, url);
            } else {
                // Fallback for URLs the router cannot resolve and LinkMatcher rejects; false is
                // passed on as given.
                AppNavigator.startWebViewWithControls(activity, url, false);
            }
        }
    }
}
