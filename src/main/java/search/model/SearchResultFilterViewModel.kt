package search.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import search.filter.SearchFilterInfo
import search.filter.SearchFilterOption
import ui.observer.MutableObservableValue
import ui.observer.ObservableValue

/**
 * The search result's filter data, shared through the activity by the result and its filter sheet:
 * the categories and filter info the result loaded, and the option the user applies in the sheet.
 */
class SearchResultFilterViewModel : ViewModel() {

    /** The sheet's state: the category picked in the applied option (null: none applied yet). */
    data class FilterState(val categoryIndex: Int?)

    /** The categories the result can be narrowed to, in the order shown. */
    internal var categories: List<Category> = emptyList()

    /** Price range, tag groups and current option of the result; null until the result loaded them. */
    var filterInfo: SearchFilterInfo? = null

    private val _filterState = MutableObservableValue(FilterState(null))
    val filterState: ObservableValue<FilterState>
        get() = _filterState

    /** The option applied last; the search result reloads with it. */
    val appliedOption = MutableLiveData<SearchFilterOption>()

    /** Set each time the sheet asks for more tag groups; the search result loads them. */
    val moreTagsRequest = MutableLiveData<Unit>()

    fun getSearchFilterInfo(): SearchFilterInfo? = filterInfo

    fun loadMoreProductTags() {
        moreTagsRequest.value = Unit
    }

    /** Keeps [option] as the current one and hands it to the search result. */
    fun applyFilterOption(option: SearchFilterOption) {
        filterInfo = filterInfo?.copy(selectedSearchFilterOption = option)
        _filterState.value = FilterState(option.selectedCategoryIndex)
        appliedOption.value = option
    }
}
