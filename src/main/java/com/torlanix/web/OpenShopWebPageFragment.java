/*
 * Opens a fixed open-shop intro page with sharing turned off. After the parent's setup it adds an
 * isDisplayHeader=true cookie for the API base URL.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import app.cms.AppConfig;
import app.nav.NetworkChecker;

public class OpenShopWebPageFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		url = "http://tw.shopvendor.example/act/openshop/intro.html#form";
		isShareEnabled = false;

		super.onCreate(savedInstanceState);

		NetworkChecker.addCookie(ApiUrls.getBaseUrl(), "isDisplayHeader", "true", AppConfig.INSTANCE.getShopCode(), "/");
	}

}
