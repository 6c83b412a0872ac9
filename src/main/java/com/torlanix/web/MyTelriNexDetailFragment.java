/*
 * Deprecated fragment that reads its URL from the navigation arguments and shows the trade-detail
 * title.
 */
package com.torlanix.web;

import android.os.Bundle;

import appcore.StringResources;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

@Deprecated
public class MyTelriNexDetailFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// url is assigned only after super.onCreate; requireArguments throws if no argument bundle
		// was set.
		url = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).getUrl();
		customTitle = getString(StringResources.actionbar_title_trade_detail);
		
		setActionBarTitle(customTitle);
	}

}
