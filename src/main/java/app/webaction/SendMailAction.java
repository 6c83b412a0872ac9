/*
 * Starts an ACTION_SENDTO intent for the url as given, so a mailto: url opens a new message in a
 * mail app.
 */
package app.webaction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.UrlHandler;

/**
 * SendMailAction
 * this is ACTION_SENDTO
 */
public class SendMailAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        try {
            // When no app accepts the intent, the ActivityNotFoundException is caught and nothing
            // is shown to the user.
            fragmentActivity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
