/*
 * Opens a fixed Facebook URL under the fan-page sidebar title, lets a hosting
 * WebViewContentActivity configure its action bar, and logs an analytics event on each resume.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import appcore.StringResources;
import app.rx.AnalyticsTracker;

public class FanPageWebFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Both url and customTitle are assigned before super.onCreate runs.
		url = "http://www.facebook.com/";
		customTitle = getString(StringResources.sidebar_fanpage);
		
		setHasOptionsMenu(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
        if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity)getActivity()).configureActionBar(true, true);           
        }
       
	}

	@Override
    public void onResume() {
        super.onResume();

        // Only a top-level instance logs the event, so nothing is sent when the fragment is nested
        // in a parent fragment.
        if (this.getParentFragment() == null) {
            AnalyticsTracker.getInstance().logEvent(
                    getString(StringResources.fa_fan_page),
                    null,
                    null,
                    false);
        }
	}
	
}
