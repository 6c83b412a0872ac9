package com.torlanix.search

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import repository.SearchRepository
import search.SearchAdapter
import search.SearchHistory
import search.SearchObserver
import search.SearchViewModel
import search.SearchViewModelFactory

/**
 * The search tab: a search box above the recent searches, or, once text is typed, the keywords
 * suggested for it.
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

    val adapter = SearchAdapter(
        onKeywordClick = { keyword -> searchView.setQuery(keyword, true) },
        onShowHistoryClick = { show -> showHistory(show) },
        onClearHistoryClick = { searchViewModel().clearHistoryItems() }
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
        }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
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
    }

    /** Rebuilds the history rows with the older keywords shown or hidden. */
    private fun showHistory(show: Boolean) {
        viewModel.showHistory = show
        viewModel.clearHistoryItems()
        viewModel.items.addAll(0, viewModel.buildItems())
        viewModel.mutableItems.value = viewModel.items
    }
}
