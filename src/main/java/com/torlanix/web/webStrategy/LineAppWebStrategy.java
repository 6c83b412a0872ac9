/*
 * UrlHandler for LINE payment links. It looks up the package named in the Line payment config, and
 * if that package's versionCode is at least the configured minimum, it starts the main activity
 * and opens the URL in a view intent. A missing package or an older version leads to
 * showLineInstallDialog instead. That dialog's confirm button opens the package's store page
 * through a market: URL, and its cancel button finishes the activity and navigates back.
 */
package com.torlanix.web.webStrategy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.cms.AppConfig;
import appcore.StringResources;
import app.nav.AppNavigator;

import com.torlanix.web.UrlHandler;

import d3.SalePageNavigator;

import payment.PaymentServiceType;

public class LineAppWebStrategy implements UrlHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(AppConfig
                    .INSTANCE.getPaymentServiceConfig(PaymentServiceType.Line).getPackageName(), 0);
            // With a minimum of 100, an installed 120 passes the check (100 <= 120) and opens the
            // URL, while 90 shows the install dialog.
            int currentVersionCode = info.versionCode;
            if (AppConfig.INSTANCE
                    .getPaymentServiceConfig(PaymentServiceType.Line).getMinVersionCode() <= currentVersionCode) {
                AppNavigator.startMainActivity(activity);
                Uri clickedUrl = Uri.parse(url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, clickedUrl));
            } else {
                showLineInstallDialog(activity);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package
            showLineInstallDialog(activity);
        }
    }

    public final void showLineInstallDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder
                .setTitle(activity.getString(StringResources.web_flow_line_no_install_title))
                .setMessage(activity.getString(StringResources.web_flow_line_no_install_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringResources
                        .web_flow_line_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String url = "market://details?id=" + AppConfig
                                .INSTANCE.getPaymentServiceConfig(PaymentServiceType.Line).getPackageName();
                        AppNavigator.startMainActivity(activity);
                        Uri clickedUrl = Uri.parse(url);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, clickedUrl));
                    }
                })
                .setNegativeButton(activity.getString(StringResources
                        .web_flow_line_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The activity is finished first, and then SalePageNavigator is asked to
                        // navigate back from it.
                        activity.finish();
                        SalePageNavigator.navigateBack(activity);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
