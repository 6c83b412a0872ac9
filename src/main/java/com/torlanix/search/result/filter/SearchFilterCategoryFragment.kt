/*
 * Builds the category page of the filter sheet as a SearchFilterCategoryView. It fills the view
 * with categories from the activity-scoped filter view model. It seeds the category view model,
 * scoped to the parent fragment, with the current filter's category index, then observes that
 * index for as long as the view exists.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import search.filter.SearchFilterCategoryObserver
import search.filter.SearchFilterCategoryView
import search.filter.SearchFilterViewModel
import search.model.SearchResultFilterViewModel

class SearchFilterCategoryFragment : Fragment() {

    /**
     * Only the lazy holder is kept; its value is first read in onViewCreated, once the fragment is
     * attached to its activity.
     */
    private val filterViewModelLazy = activityViewModels<SearchResultFilterViewModel>()
    /**
     * Scoped to the sheet holding this page, whose Confirm reads the selected index.
     */
    private val categoryViewModelLazy = viewModels<SearchFilterViewModel>({ requireParentFragment() })
    val categoryViewModel: SearchFilterViewModel get() = categoryViewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SearchFilterCategoryView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a SearchFilterCategoryView.
        with(view as SearchFilterCategoryView) {
            setViewModel(categoryViewModel)
            setCategories(filterViewModelLazy.value.categories)
            // When the filter state has no category index, DEFAULT_INT selects index 0, the first
            // category.
            categoryViewModel.setSelectedIndex(
                filterViewModelLazy.value.filterState.value.categoryIndex ?: DEFAULT_INT
            )
            // Bound to viewLifecycleOwner, so the observer is removed when the page's view is
            // destroyed, not when the fragment is.
            categoryViewModel.index.observe(viewLifecycleOwner, SearchFilterCategoryObserver(this, 0))
        }
    }

    companion object {
        internal const val DEFAULT_INT = 0
    }
}
