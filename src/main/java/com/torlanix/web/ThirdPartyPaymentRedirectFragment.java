package com.torlanix.web;

import android.os.Bundle;

/**
 * Hands an order to a third-party payment service: loads the redirect link the notification
 * carried (the "data" argument, for the service named by the "type" argument); links of the
 * payment app itself are passed on to that app by the web view's link handling.
 */
public class ThirdPartyPaymentRedirectFragment extends WebViewWithControlsFragment {

	public static final String ARG_TYPE = "com.torlanix.thirdpartypaymentredirect.type";

	public static final String ARG_DATA = "com.torlanix.thirdpartypaymentredirect.data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		// Assigned before super.onCreate so the parent loads it.
		url = args.getString(ARG_DATA);
		customTitle = args.getString(ARG_TYPE);

		super.onCreate(savedInstanceState);
	}

}
