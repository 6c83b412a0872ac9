package com.torlanix.web.webStrategy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.nav.AppNavigator;

import com.torlanix.web.UrlHandler;

/**
 * UrlHandler that starts the main activity, then sends an ACTION_VIEW intent for the URL with
 * new-task and clear-top flags. Its body is the same, step for step, as ExternalViewWebStrategy.
 */
public class SystemViewWebStrategy implements UrlHandler {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        Intent intent;
        AppNavigator.startMainActivity(activity);
        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets the view intent be started from outside the current task when the target
        // app requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
