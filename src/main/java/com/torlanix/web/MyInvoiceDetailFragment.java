package com.torlanix.web;

import android.os.Bundle;

import appcore.StringResources;

import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs;

/**
 * The invoice detail web page; the page's URL comes in its route arguments.
 */
public class MyInvoiceDetailFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads it; throws without arguments.
		url = MyInvoiceDetailFragmentArgs.fromBundle(requireArguments()).getUrl();
		customTitle = getString(StringResources.actionbar_title_invoice_detail);

		super.onCreate(savedInstanceState);

		setActionBarTitle(customTitle);
	}

}
