package app.webaction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.cms.AppConfig;
import app.cms.PaymentApp;
import com.torlanix.web.UrlHandler;
import payment.PaymentServiceType;

/**
 * Hands a payment link of WeChat Pay HK (the WeChat app) to that app; when the app is not installed, opens its store page.
 */
public class WeChatPayHkWebStrategy implements UrlHandler {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            PaymentApp app = AppConfig.getPaymentApp(PaymentServiceType.WeChatPayHK);
            if (app != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + app.getPackageName())));
            }
        }
    }
}
