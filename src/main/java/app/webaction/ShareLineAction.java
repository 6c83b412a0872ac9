/*
 * Builds a LINE share url from a string resource prefix plus the URL-encoded share text, then
 * opens it through UrlLauncher.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.StringRes2;
import repo.UrlLauncher;

import com.torlanix.web.UrlHandler;
import com.torlanix.web.WebViewWithControlsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * ShareLineAction
 * share line action, 把特定文字貼到 Line 上
 */
public class ShareLineAction implements UrlHandler {
    /**
     * Must be set before handle is called, since handle calls getShareText on it directly.
     */
    public WebViewWithControlsFragment.LineShareData shareData;

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        String shareText = shareData.getShareText();
        try {
            // Form encoding turns spaces into + and & into %26; UTF-8 is a charset every Java
            // platform supports, so the catch branch does not run in practice.
            shareText = URLEncoder.encode(shareText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.toString();
        }
        String lineShareContent = fragmentActivity.getString(StringRes2.line_share_content);
        // The encoded text is appended directly, so the resource string must end where the text
        // parameter goes.
        lineShareContent += shareText;
        new UrlLauncher(lineShareContent).openUrl(fragmentActivity);
    }
}
