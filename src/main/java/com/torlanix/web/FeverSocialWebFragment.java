package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.FeverSocialWebFragmentArgs;

/**
 * The social event web page; the event link comes in its route arguments and the page's own
 * title is shown.
 */
public class FeverSocialWebFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads it; throws without arguments.
		url = FeverSocialWebFragmentArgs.fromBundle(requireArguments()).getUrl();

		super.onCreate(savedInstanceState);
	}

}
