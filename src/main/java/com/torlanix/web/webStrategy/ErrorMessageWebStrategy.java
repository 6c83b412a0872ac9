/*
 * UrlHandler that takes the text after the last "errMsg=" in the URL, URL-decodes it as UTF-8 and
 * shows it in an ErrorDialogFragment titled with the attention string. The dialog's button
 * restarts MainActivity with new-task and clear-top flags.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import appcore.StringResources;

import com.torlanix.MainActivity;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.web.UrlHandler;

import commonres.R_string_common;

import java.net.URLDecoder;

public class ErrorMessageWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        // The +7 skips the seven characters of "errMsg=", so for ...?errMsg=Out%20of%20stock the
        // message is "Out of stock". If the key is absent, lastIndexOf gives -1 and the substring
        // starts at index 6.
        final String errMsg = URLDecoder.decode(url.substring(url.lastIndexOf("errMsg=") + 7), "UTF-8");

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes any activities that sit above an existing MainActivity in the
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };
        final FragmentManager fm = activity.getSupportFragmentManager();

        activity.getString(R_string_common.dialog_error_title);

        String attention = activity.getString(StringResources.attention);

        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // The listener is set on a field of the dialog, while title and message go in through the
        // argument bundle below.
        dialogFragment.onClickListener = listener;

        Bundle bundle = new Bundle();
        bundle.putString("title", attention);
        bundle.putString("message", errMsg);
        dialogFragment.setArguments(bundle);
        // The tag lets the fragment manager find this dialog later.
        dialogFragment.show(fm, "com.torlanix.dialog.errorDialog");
    }
}
