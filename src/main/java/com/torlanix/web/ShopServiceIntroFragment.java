/*
 * Formats the shop-introduction URL, sets a fixed share title and shows the about-shop title after
 * the parent's setup.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import app.cms.AppConfig;
import appcore.StringResources;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The format string from ApiUrls receives the shop ID and the literal 1 as its two
		// arguments.
		url = String.format(ApiUrls.getShopIntroduceUrl(), AppConfig.getShopId(), 1);
    	shareTitle = "QuestionInsert";
    	
		super.onCreate(savedInstanceState);
		
		customTitle = getString(StringResources.actionbar_title_about_shop);
		
		setActionBarTitle(customTitle);
	}

}
