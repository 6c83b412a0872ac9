/*
 * Hosts the search page by returning a new SearchPageFragment as the activity's content fragment.
 */
package com.torlanix.search;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class SearchPageActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createContentFragment() {
        return new SearchPageFragment();
    }
}
