/*
 * Sets no URL of its own and only replaces the action bar title with the invoice-detail title
 * after the parent's onCreate has run.
 */
package com.torlanix.web;

import android.os.Bundle;

import appcore.StringResources;

public class MyInvoiceDetailV2Fragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		customTitle = getString(StringResources.actionbar_title_invoice_detail);
		
		setActionBarTitle(customTitle);
	}

}
