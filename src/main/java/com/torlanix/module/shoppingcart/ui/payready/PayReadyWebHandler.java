/*
 * Handles the URL that signals a ready payment by opening the MyTelriNex web content page at once,
 * with no dialog, and then closing the current activity.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.route.RouteMetaExtensions;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.web.UrlHandler;

import routing.AppRouter;

public class PayReadyWebHandler implements UrlHandler {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        WebActivityArgs args = new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", (new MyTelriNexArgs()).toBundle());
        RouteMeta routeMeta = RouteMetaExtensions.webViewContentRoute(AppRouter.INSTANCE, args);
        routeMeta.navigate(activity, null);
        // Finishing after navigate starts the new page first and then removes the page that
        // matched this URL, so Back does not return to it.
        activity.finish();
    }
}
