package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import modules.Module;
import app.modules.ModuleHolder;
import app.nav.AppNavigator;
import nav.CmsModuleLoader;
import app.router2.UrlRouter;
import browser.UriOpener;

import com.torlanix.web.UrlHandler;

import routing.Destination;

/**
 * Tries in-app routes first, then CMS urls, and finally opens the url in a controlled web view.
 */
public class UrlRouteWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        Module module = ModuleHolder.module;
        // Without a module, the url is silently ignored.
        if (module == null) {
            return;
        }

        // Assumes the module implements UrlRouter; otherwise the cast throws.
        Destination destination = ((UrlRouter) module).resolveUrl(url);
        if (destination != null) {
            destination.navigate(activity);
        } else {
            // Only reached when the router has no destination for the url.
            final boolean match = CmsModuleLoader.isCmsUrl(url, false);
            if (match) {
                UriOpener.openUri(activity, url);
            } else {
                AppNavigator.startWebViewWithControls(activity, url, false);
            }
        }
    }
}
