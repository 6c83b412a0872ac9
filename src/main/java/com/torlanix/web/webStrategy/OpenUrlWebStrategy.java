package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import browser.UriOpener;

import com.torlanix.web.UrlHandler;

/**
 * UrlHandler that passes the activity and URL straight to UriOpener.openUri, with no routing or
 * checks of its own.
 */
public class OpenUrlWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        UriOpener.openUri(activity, url);
    }
}
