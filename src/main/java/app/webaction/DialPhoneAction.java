/*
 * Opens the system dialer for a phone number taken from a web url, or shows a long toast when no
 * installed app can take the dial intent.
 */
package app.webaction;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import common.R_string_common;

import com.torlanix.web.UrlHandler;

/**
 * 開啟撥號畫面，沒有可處理的 app 時顯示提示
 */
public class DialPhoneAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL);

        // The check uses contains, so any url holding tel: is parsed as it stands, while a bare
        // number such as 0212345678 becomes tel:0212345678.
        if (url.toString().contains("tel:")) {
            intent.setData(Uri.parse(url.toString()));
        } else {
            intent.setData(Uri.parse("tel:" + url));
        }
        // resolveActivity returns null when no activity handles ACTION_DIAL, and startActivity
        // would then throw, so the toast is shown instead.
        if (fragmentActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            fragmentActivity.startActivity(intent);
        } else {
            String errorMessage = fragmentActivity.getString(R_string_common.no_dialing_function_message);
            Toast.makeText(fragmentActivity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
