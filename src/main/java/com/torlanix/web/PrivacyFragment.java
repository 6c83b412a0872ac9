/*
 * Builds the privacy-page URL from the endpoint host and the configured shop ID, sets the privacy
 * title, refreshes the host activity's page title and updates bottom navigation visibility.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import app.cms.AppConfig;
import app.dispatch.BottomNavigationVisibility;
import appcore.StringResources;

public class PrivacyFragment extends WebViewWithControlsFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

    	final int shopId = AppConfig.INSTANCE.getShopId();
    	url = new StringBuilder("https://")
		    	.append(ApiUrls.endpoints.getHost())
		    	.append("/MyAccount/AppPrivacy?shopId=")
		    	.append(shopId)
		    	.toString();
		super.onCreate(savedInstanceState);
		
		setActionBarTitle(getString(StringResources.actionbar_title_privacy));

		if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity)getActivity()).setPageTitle();
        }

        // Called with false for the hosting activity, after the title is set.
        BottomNavigationVisibility.INSTANCE.updateVisibility(getActivity(), false);
	}

}
