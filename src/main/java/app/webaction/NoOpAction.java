/*
 * Handler whose handle returns at once, with no effect on the activity, fragment or WebView given
 * to it.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.UrlHandler;

/**
 * NoOpAction
 * none operation, 不為任何事情（senseless）
 */
public class NoOpAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {

    }
}
