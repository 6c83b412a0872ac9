package com.torlanix.web;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.helper.PermissionHelper;

import permission.FragmentPermissionRequester;

/**
 * A web page screen whose page script may ask for a phone number from the user's contacts
 * (Android.GET_PHONE(callback)): the contact picker opens, and the chosen number is handed to the
 * page's callback function. Subclasses may ask for the location permission when the page needs it.
 */
public class WebViewWithGetContactsJSInterfaceFragment extends WebViewWithControlsFragment {

	private static final int REQUEST_PICK_PHONE = 0x7e1;

	@Nullable
	private String phoneCallback;

	/**
	 * Asks for runtime permissions on behalf of this page (the location, for pages that use it).
	 */
	public final PermissionHelper mPermissionHelperV2 = new PermissionHelper(new FragmentPermissionRequester(this));

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment's own methods are the page's "Android" bridge.
		getWebView().addJavascriptInterface(this, "Android");
	}

	@Override
	public WebViewClient createWebViewClient() {
		return getWebViewClient();
	}

	/**
	 * The client that handles the page's links; subclasses give their own.
	 */
	public WebViewClient getWebViewClient() {
		return new PageWebViewClient();
	}

	/**
	 * Asks for the location permission for a page that uses the location; nothing by default.
	 */
	public void requestLocationPermission() {
	}

	/**
	 * Called by page script on a binder thread: opens the contact picker, and the chosen phone
	 * number is passed to the script function named [callback].
	 */
	@JavascriptInterface
	public void GET_PHONE(String callback) {
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(() -> {
			phoneCallback = callback;
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK_PHONE);
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK_PHONE || resultCode != Activity.RESULT_OK || data == null
				|| data.getData() == null || phoneCallback == null || getContext() == null) {
			return;
		}
		String number = readPhoneNumber(data.getData());
		if (number != null) {
			String quoted = number.replace("\\", "\\\\").replace("'", "\\'");
			getWebView().evaluateJavascript("javascript:" + phoneCallback + "('" + quoted + "')", null);
		}
	}

	@Nullable
	private String readPhoneNumber(Uri contactUri) {
		String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
		try (Cursor cursor = requireContext().getContentResolver().query(contactUri, projection, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		}
		return null;
	}
}
