package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import repo.UrlLauncher;

import com.torlanix.web.UrlHandler;

/**
 * A LINE sign-in link (access.line.me) leaves the web view: the LINE app, or else the browser,
 * opens it, since LINE does not sign in inside an embedded web view.
 */
public class LineAccessWebStrategy implements UrlHandler {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        new UrlLauncher(url).openUrl(activity);
    }
}
