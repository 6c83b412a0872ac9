/*
 * A web-view fragment that sets its action-bar title to the loyalty-point instruction string once
 * the base class has finished onCreate.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.os.Bundle;

import app.dispatch.StringRes2;

import com.torlanix.web.WebViewWithControlsFragment;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customTitle = getString(StringRes2.actionbar_title_loyalty_point_instruction);
        this.setActionBarTitle(customTitle);
    }
}
