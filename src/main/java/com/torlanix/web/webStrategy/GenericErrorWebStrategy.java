/*
 * UrlHandler that ignores the URL and shows a generic error message with an OK button that returns
 * to the main activity.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appcore.StringResources;
import app.nav.AppNavigator;

import com.torlanix.web.UrlHandler;

import dialog.DialogHelper;

public class GenericErrorWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppNavigator.startMainActivity(activity);
            }
        };
        // No title is passed; the message and OK label come from string resources, and the
        // optional arguments after the listener are null or false.
        DialogHelper.showDialog(
                activity,
                null,
                activity.getString(StringResources.err_dialog_msg),
                activity.getString(StringResources.ok),
                listener, null, null, false, null);
    }
}
