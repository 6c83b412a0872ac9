package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs;

/**
 * The web page that binds the member's favourite store; its link comes in its route arguments
 * and the page's own title is shown.
 */
public class BindingFavoriteLocationFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads it; throws without arguments.
		url = BindingFavoriteLocationFragmentArgs.fromBundle(requireArguments()).getUrl();

		super.onCreate(savedInstanceState);
	}

}
