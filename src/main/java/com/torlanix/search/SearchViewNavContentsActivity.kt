/*
 * Shows search results inside a drawer activity with a toolbar. onCreate picks the keyword and
 * search type from the launching intent. For a system search (ACTION_SEARCH), it takes the query
 * from SearchManager.QUERY, saves it to search history and uses a fixed search type from
 * resources. Otherwise it reads the keyword and type from this package's own extras.
 * showSearchResult then packs both into a new SearchResultFragment and commits it into the result
 * container.
 */
package com.torlanix.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import navigation.FragmentSwitcher
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import search.SearchHistory

open class SearchViewNavContentsActivity : NyBaseDrawerActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.searchview_nav_contents)

        val toolbar = findViewById<View>(IdRes2.activity_main_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val intent = intent
        // Read before the branch, but only the non-search branch uses it; a system search replaces
        // it with the string resource.
        val searchType = intent.getStringExtra("com.torlanix.searchview.SEARCH_TYPE")
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            val searchHistory = SearchHistory(this)
            // Only system searches are recorded in history; keywords that arrive through the extra
            // are not.
            searchHistory.addHistory(query)
            showSearchResult(query, getString(StringRes2.fa_search_type_search))
        } else {
            showSearchResult(intent.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"), searchType)
        }
    }

    fun showSearchResult(searchWord: String, searchType: String?) {
        val fragmentSwitcher = FragmentSwitcher()
        val searchResultFragment: Fragment = SearchResultFragment()
        val arg = Bundle()
        arg.putParcelable(
                "com.torlanix.search.result.ARG",
                SearchResultFragmentArgument(searchWord, "")
        )
        arg.putString("com.torlanix.extra.searchType", searchType)
        searchResultFragment.arguments = arg
        fragmentSwitcher.fragment = searchResultFragment
        fragmentSwitcher.containerId = IdRes2.result_layout_fragment
        // prepare runs after the fragment and container id are set and before commit, which places
        // the fragment into result_layout_fragment.
        fragmentSwitcher.prepare()
        fragmentSwitcher.commit(this)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so coming back to this screen logs it again.
        logEvent2(getString(StringRes2.ga_screen_name_search_page))
    }
}
