/*
 * Loads the location-book URL from ApiUrls under the location-book title and, once the activity
 * has been created, calls setupWebViewTouch with 150f.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import appcore.StringResources;

public class MyLocationBooksFragment extends WebViewWithControlsFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		setupWebViewTouch(150f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
    	url = ApiUrls.getLocationBooksUrl();
		
		super.onCreate(savedInstanceState);
		
		customTitle = getString(StringResources.actionbar_title_location_book);
		
		setActionBarTitle(customTitle);
	}

}
