/*
 * Opens the url in an in-app content screen by starting a content redirect route through the app
 * router.
 */
package app.webaction;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.BundleFactory;
import routing.AppRouter;
import app.router4.AppRouteHelper;

import com.torlanix.web.UrlHandler;

public class OpenWebViewAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        // The url travels to the route in a bundle under the key com.torlanix.extra.url.
        Bundle bundle =  BundleFactory.create("com.torlanix.extra.url", url);

        // The calling fragment's class name is passed when a fragment is given and null otherwise;
        // the route is started from the activity.
        AppRouteHelper.openContentRedirect(
                AppRouter.INSTANCE,
                fragment != null ? fragment.getClass().getName() : null,
                bundle,
                null).start(fragmentActivity, null);
    }
}
