/*
 * Launches MainActivity from a web action, whatever the url.
 */
package app.webaction;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.MainActivity;
import com.torlanix.web.UrlHandler;

/**
 * 重新啟動 MainActivity
 */
public class RestartMainAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        final Intent i = new Intent(fragmentActivity, MainActivity.class);
        // CLEAR_TOP finishes activities above an existing MainActivity in its task; with the
        // standard launch mode that MainActivity is itself finished and created anew.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragmentActivity.startActivity(i);
    }
}
