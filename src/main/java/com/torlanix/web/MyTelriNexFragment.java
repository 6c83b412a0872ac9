package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;

import com.torlanix.base.router.args.MyTelriNexArgs;

/**
 * The member's trades order list web page: the link that opened it, else the shop's list page.
 */
public class MyTelriNexFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads it.
		String linkUrl = getArguments() != null ? MyTelriNexArgs.fromBundle(getArguments()).getUrl() : null;
		url = linkUrl != null ? linkUrl : ApiUrls.getTelriNexListUrl();

		super.onCreate(savedInstanceState);
	}

}
