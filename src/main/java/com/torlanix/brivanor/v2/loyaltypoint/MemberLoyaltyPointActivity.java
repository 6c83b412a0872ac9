/*
 * Supplies MemberLoyaltyPointFragment as the content of the base fragment activity, creating a new
 * instance on each call.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class MemberLoyaltyPointActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createContentFragment() {
        return new MemberLoyaltyPointFragment();
    }
}
