/*
 * Builds the invoice-list URL from the API endpoints and the shop ID, then shows the invoice-book
 * title on the action bar.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import app.api3.UrlAppender;
import app.api3.UrlSuffixes;
import appcore.StringResources;

public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		StringBuilder builder = new StringBuilder("https://");
		// The path ends in shopId=, and UrlSuffixes.appendShopId on the next line extends the same
		// builder.
		UrlAppender.appendUrl(ApiUrls.endpoints, builder, "/MyAccount/InvoiceList?&shopId=");
    	url = UrlSuffixes.appendShopId(ApiUrls.endpoints, builder);
		
		super.onCreate(savedInstanceState);
		
		// The title is assigned after super.onCreate.
		customTitle = getString(StringResources.actionbar_title_invoice_book);
		
		setActionBarTitle(customTitle);
	}

}
