/*
 * Loads the customer-service URL from ApiUrls before the parent's setup, then puts the question
 * title on the action bar.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import appcore.StringResources;

public class QuestionFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
    	url = ApiUrls.getCustomerServiceUrl();
		
		super.onCreate(savedInstanceState);
		
		customTitle = getString(StringResources.actionbar_title_question);
		
		setActionBarTitle(customTitle);
	}

}
