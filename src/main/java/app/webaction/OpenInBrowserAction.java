/*
 * Hands the url, unchanged, to a new UrlLauncher, which opens it using the given activity.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import repo.UrlLauncher;

import com.torlanix.web.UrlHandler;

public class OpenInBrowserAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        new UrlLauncher(url).openUrl(fragmentActivity);
    }
}
