package com.torlanix.search

import android.app.Application
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cms.AppConfig
import app.graphql.extractData
import app.rxutil.applySchedulers
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.StackLayout
import repository.SearchRepository
import search.ResponseMapper
import search.SearchAdapter
import search.SearchHistory
import search.SearchObserver
import search.SearchQueryListener
import search.SearchViewModel
import search.SearchViewModelFactory

/**
 * The search tab: a search box above the shop's hot keywords and the recent searches, or, once
 * text is typed, the keywords suggested for it. A search is handed to the search result screen.
 */
class SearchPageFragment : Fragment() {

    /**
     * 0 while the history rows are shown; [historyLimit] while suggestions replace them.
     */
    var historyMode = 0

    /** Marks suggestion mode in [historyMode]; also the number of history keywords shown at first. */
    val historyLimit = 3

    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var searchView: SearchView
    lateinit var hotKeywordsTitle: TextView
    lateinit var hotKeywordsView: StackLayout

    val adapter = SearchAdapter(
        onKeywordClick = { keyword -> searchView.setQuery(keyword, true) },
        onShowHistoryClick = { show -> showHistory(show) },
        onClearHistoryClick = {
            SearchHistory(requireContext()).clearHistory()
            searchViewModel().clearHistoryItems()
        }
    )

    private val viewModel: SearchViewModel by lazy {
        val application = requireContext().applicationContext as Application
        ViewModelProvider(
            this,
            SearchViewModelFactory(application, SearchRepository(), SearchHistory(application))
        ).get(SearchViewModel::class.java)
    }

    fun searchViewModel(): SearchViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        searchView = SearchView(context).apply {
            queryHint = context.getString(R.string.search_hint)
            isIconified = false
            setOnQueryTextListener(SubmitListener(SearchQueryListener(this@SearchPageFragment)))
        }
        hotKeywordsTitle = TextView(context).apply { setText(R.string.search_hot_keywords_title) }
        hotKeywordsView = StackLayout(context, null)
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(hotKeywordsTitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(hotKeywordsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, SearchObserver(this, 0))
        viewModel.itemsLiveData.observe(viewLifecycleOwner, SearchObserver(this, 1))
        // The page opens on the stored history; a recreated view keeps the rows already built.
        if (viewModel.items.isEmpty()) {
            viewModel.items.addAll(viewModel.buildItems())
            historyMode = 0
        }
        viewModel.mutableItems.value = viewModel.items
        loadHotKeywords()
    }

    override fun onResume() {
        super.onResume()
        // Back from a search, the history rows show the keyword just searched.
        if (historyMode == 0) showHistory(viewModel.showHistory)
    }

    /** Asks the shop for its hot keywords and shows each as a keyword to search. */
    private fun loadHotKeywords() {
        viewModel.disposables.add(
            TorlaNixApiClient.query(Android_searchHotKeywordsQuery(AppConfig.getShopId(), Input.fromNullable(HOT_KEYWORD_COUNT)))
                .extractData()
                .applySchedulers()
                .map(ResponseMapper.keywordsMapper)
                .subscribe({ keywords -> showHotKeywords(keywords as List<*>) }, { showHotKeywords(emptyList<String>()) })
        )
    }

    private fun showHotKeywords(keywords: List<*>) {
        val view = view ?: return
        hotKeywordsView.removeAllViews()
        for (keyword in keywords) {
            hotKeywordsView.addView(TextView(view.context).apply {
                text = keyword.toString()
                setOnClickListener { searchView.setQuery(keyword.toString(), true) }
            }, StackLayout.StackLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val shown = if (keywords.isEmpty()) View.GONE else View.VISIBLE
        hotKeywordsView.visibility = shown
        hotKeywordsTitle.visibility = shown
    }

    /**
     * Hands a submitted search on as the system's search does with the app's searchable screen:
     * as a search intent to the search result screen, which records it in the history.
     */
    private inner class SubmitListener(private val listener: SearchQueryListener) : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean = listener.onQueryTextChange(newText)

        override fun onQueryTextSubmit(query: String?): Boolean {
            if (listener.onQueryTextSubmit(query) || query.isNullOrBlank()) return true
            startActivity(
                Intent(Intent.ACTION_SEARCH)
                    .setClass(requireContext(), SearchViewNavContentsActivity::class.java)
                    .putExtra(SearchManager.QUERY, query)
            )
            return true
        }
    }

    /** Rebuilds the history rows with the older keywords shown or hidden. */
    private fun showHistory(show: Boolean) {
        viewModel.showHistory = show
        viewModel.clearHistoryItems()
        viewModel.items.addAll(0, viewModel.buildItems())
        viewModel.mutableItems.value = viewModel.items
    }

    companion object {
        private const val HOT_KEYWORD_COUNT = 10
    }
}
