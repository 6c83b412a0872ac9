package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import app.dispatch.StringRes2;
import com.torlanix.base.router.args.AddressBookWebFragmentArgs;

/**
 * The member's address book web page, opened from the retail store delivery page to add or edit
 * an address: loads the URL its arguments carry, else the address book itself.
 */
public class AddressBooksWebViewFragment extends WebViewWithControlsFragment {

	/** What the delivery page opens the address book for: a new address, or one to change. */
	public enum AddressBookEditType {
		Add,
		Edit
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the parent loads this url.
		String argUrl = getArguments() == null ? null : AddressBookWebFragmentArgs.fromBundle(getArguments()).getUrl();
		url = argUrl != null ? argUrl : ApiUrls.getLocationBooksUrl();

		super.onCreate(savedInstanceState);

		customTitle = getString(StringRes2.actionbar_title_location_book);

		setActionBarTitle(customTitle);
	}
}
