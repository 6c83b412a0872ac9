/*
 * Web fragment whose client defines a GET_PHONE JavaScript bridge after each page load and hands
 * sms, mms, mmsto, line, mailto and whatsapp links to other apps instead of loading them. For LINE
 * or WhatsApp links it first checks that the app's package is installed and shows an alert when it
 * is not. Every other URL falls through to the PageWebViewClient handling, and location permission
 * requests do nothing here.
 */
package com.torlanix.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import appcore.StringResources;
import app.util2.PackageUtils;
import app.util2.UrlUtils;

public class FamilyWebViewWithControlsFragment extends WebViewWithGetContactsJSInterfaceFragment {
	
	@Override
	public WebViewClient getWebViewClient() {
		return new FamilyWebViewClient();
	}
	
	public class FamilyWebViewClient extends WebViewWithControlsFragment.PageWebViewClient {
		
		@Override
		public void onPageFinished(WebView view, String url) {

        	// JS bridge
			view.loadUrl("javascript:window.GET_PHONE = (String) => window.Android.GET_PHONE(String);");

			super.onPageFinished(view, url);
		}
		
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			if(UrlUtils.isSmsUrl(url) ||
					url.startsWith("mms:") ||
					url.startsWith("mmsto:") ||
				    url.startsWith("line:") ||
					url.startsWith("mailto:") || 
					url.startsWith("whatsapp:")) {
				
				// check line is installed or not first
				if (url.startsWith("line") && !PackageUtils.isPackageInstalled(getContext(), "jp.naver.line.android")) {
				    new AlertDialog.Builder(getActivity())
				    .setTitle(StringResources.alertdialog_title)
				    .setMessage(StringResources.alertdialog_message_not_install_line)
				    .setPositiveButton(StringResources.alertdialog_confirm, null)
				    .show();

					// Returning true consumes the URL, so the web view does not try to load the
					// unsupported scheme itself.
					return true;
				}

                // check whatspp is installed or not first
                if (url.startsWith("whatsapp") && !PackageUtils.isPackageInstalled(getContext(), "com.whatsapp")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StringResources.alertdialog_title)
                            .setMessage(StringResources.alertdialog_message_not_install_whatsapp)
                            .setPositiveButton(StringResources.alertdialog_confirm, null)
                            .show();

                    return true;
                }
				
				// If no activity resolves the intent, the url is still consumed and nothing
				// is opened.
				final Intent intent = new Intent(Intent.ACTION_VIEW,
		                Uri.parse(url));
				try {
					getActivity().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no app handles this scheme
				}
				
				// All schemes that reach this point are consumed, whether or not an app opened
				// them.
				return true;
			}
			
			// URLs with any other scheme, such as http or https, get the parent client's handling.
			return super.shouldOverrideUrlLoading(view, url);
		}
		
	}
	
	/**
	 * Empty body: this fragment never asks for location permission.
	 */
	@Override
	public void requestLocationPermission() { }

}
