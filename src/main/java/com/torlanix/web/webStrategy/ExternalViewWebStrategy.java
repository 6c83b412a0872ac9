/*
 * UrlHandler that starts the main activity, then opens the URL with a generic ACTION_VIEW intent
 * flagged new-task and clear-top, so the app registered for the URL's scheme handles it.
 */
package com.torlanix.web.webStrategy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.nav.AppNavigator;

import com.torlanix.web.UrlHandler;

public class ExternalViewWebStrategy implements UrlHandler {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        Intent intent;
        AppNavigator.startMainActivity(activity);
        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uri.parse keeps the scheme, and the system picks the target app from it, for example
        // tel: or https:.
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
