package com.torlanix.web;

import android.os.Bundle;

import appcore.StringResources;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

/**
 * The trades order detail web page of the V2 order pages; the page's URL comes in its route
 * arguments.
 */
public class MyTelriNexDetailV2Fragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads it; throws without arguments.
		url = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).getUrl();
		customTitle = getString(StringResources.actionbar_title_trade_detail);

		super.onCreate(savedInstanceState);

		setActionBarTitle(customTitle);
	}

}
