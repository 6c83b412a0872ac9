/*
 * Loads the regular-order URL under its own title; both are assigned before super.onCreate, and
 * the title is applied afterwards.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import appcore.StringResources;

public class RegularOrderFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		url = ApiUrls.getRegularOrderUrl();
		customTitle = getString(StringResources.brivanor_regular_order);

		super.onCreate(savedInstanceState);

		setActionBarTitle(customTitle);
	}

}
