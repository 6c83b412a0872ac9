/*
 * Handles the URL that a payment web page loads on failure. It shows an alert with the failure
 * message and an OK button. Only when that button is pressed does it open the MyTelriNex web
 * content page through the app router, leaving the current activity open beneath it.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cart.CartStringRes;

import dispatch.StringRes2;

import app.nav.DialogUtils;

import app.route.RouteMetaExtensions;

import app.router.link.RouteInterceptorsKt;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.web.UrlHandler;

import routing.AppRouter;

public class MolpayFailWebHandler implements UrlHandler {
    @Override
    public void handle(final FragmentActivity activity, final Fragment fragment, final WebView view,
                       @NonNull final String url) throws Exception {

        DialogUtils.showDialog(
                activity,
                null,
                activity.getString(CartStringRes.molpay_fail_error_message),
                activity.getString(StringRes2.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The route wraps a WebActivityArgs that names the MyTelriNex args class
                        // and carries a fresh MyTelriNexArgs bundle, which is the same target
                        // PayReadyWebHandler opens.
                        RouteMeta routeMeta = RouteMetaExtensions.webViewContentRoute(AppRouter.INSTANCE, new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", (new MyTelriNexArgs()).toBundle()));
                        // Interceptors are attached to the route before navigate is called on it;
                        // PayReadyWebHandler does not take this step.
                        RouteInterceptorsKt.withInterceptors(routeMeta);
                        routeMeta.navigate(activity, null);
                    }
                },
                null,
                null,
                null);
    }
}
