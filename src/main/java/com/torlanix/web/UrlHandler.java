package com.torlanix.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Handles a link that a web view is about to open, in place of the web view loading it.
 */
public interface UrlHandler {

    /**
     * Handles the url; a handler that only knows data urls handles it as one.
     */
    default void handle(FragmentActivity activity, Fragment fragment, WebView view, String url) throws Exception {
        handleDataUrl(activity, fragment, view, url);
    }

    /**
     * Handles a url that carries data for the app; a handler without data urls refuses it.
     */
    default void handleDataUrl(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        throw new UnsupportedOperationException("No data url handling for " + url);
    }
}
