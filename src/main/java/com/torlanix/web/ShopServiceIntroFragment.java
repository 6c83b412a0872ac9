package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import com.torlanix.R;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The format string takes the shop id and the value 1 as its arguments.
		url = String.format(ApiUrls.getShopIntroduceUrl(), ApiUrls.shopConfig.getShopId(), 1);
    	shareTitle = "QuestionInsert";
    	
		super.onCreate(savedInstanceState);
		
		customTitle = getString(R.string.actionbar_title_about_shop);
		
		setActionBarTitle(customTitle);
	}

}
