/*
 * Holds the search screen's rows and state for observers. items is a single list edited in place:
 * history and suggestion rows are inserted at index 0, then the same list is republished through
 * mutableItems. History comes from SearchHistory and is shown newest first. queryProcessor,
 * currentQuery and disposables are fields that SearchQueryListener drives: it sets currentQuery on
 * each text change, and updateSuggestions filters history with it.
 */
package search

import app.rx.AnalyticsTracker
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import repository.SearchRepository
import searchitem.ActionItem
import searchitem.ClearHistoryItem
import searchitem.HistoryItem
import searchitem.SearchItem
import searchitem.ShowHistoryItem
import searchitem.SuggestItem

class SearchViewModel(
    injectApplication: Application,
    private val repo: SearchRepository,
    private val searchViewSharedPreference: SearchHistory
) : AndroidViewModel(injectApplication) {

    @VisibleForTesting
    var showHistory = false
    val disposables = CompositeDisposable()
    var queryProcessor = PublishProcessor.create<String>()
    var currentQuery = ""

    val mutableState = MutableLiveData<SearchState>()
    val state: LiveData<SearchState> = mutableState

    @VisibleForTesting
    val items: ArrayList<SearchItem<*>> = arrayListOf()

    @VisibleForTesting
    val mutableItems = MutableLiveData<ArrayList<SearchItem<*>>>()
    val itemsLiveData: LiveData<ArrayList<SearchItem<*>>> = mutableItems

    fun updateSuggestions(suggestions: List<String>) {
        // Old history and suggestion rows are removed first, so repeated results replace rows
        // instead of stacking them.
        removeUnmatchedItems()

        val suggestionItems = arrayListOf<SearchItem<*>>()
        val keywords = mutableListOf<String>()

        // at most three matching history keywords come before the suggestions
        getSearchHistory().forEach { keyword ->
            if (keywords.size < 3 && !currentQuery.isBlank() && keyword.toLowerCase().contains(currentQuery.trim().toLowerCase())) {
                keywords.add(keyword)
                suggestionItems.add(HistoryItem(keyword))
            }
        }

        // A suggestion already shown as a history row is skipped; suggestions [shoe, sandal] with
        // the history above add only SuggestItem(sandal).
        suggestions.forEach { keyword ->
            if (!keywords.contains(keyword)) {
                suggestionItems.add(SuggestItem(keyword))
            }
        }

        items.addAll(0, suggestionItems)
        mutableItems.value = items
    }

    @VisibleForTesting
    fun buildItems(): List<SearchItem<*>> {
        val initItems = mutableListOf<SearchItem<*>>()
        val keywords = getSearchHistory()

        if (keywords.isNotEmpty()) {
            with(initItems) {
                add(ActionItem(101))

                // With five keywords and showHistory false, this yields ActionItem(101), three
                // HistoryItems and ShowHistoryItem(false). With showHistory true, it yields eight
                // rows, including the other two keywords and a ClearHistoryItem.
                if (keywords.size > 3) {
                    repeat(3) {
                        add(HistoryItem(keywords[it]))
                    }

                    if (showHistory) {
                        addAll(getRemainingHistory())
                    }

                    add(ShowHistoryItem(showHistory))
                } else {
                    keywords.forEach {
                        add(HistoryItem(it))
                    }

                    add(ClearHistoryItem())
                }
            }
        }

        return initItems
    }

    fun getRemainingHistory(): List<SearchItem<*>> {
        val keywords = getSearchHistory()
        val historyItems = mutableListOf<SearchItem<*>>()

        // Starts at index 3 because buildItems already shows the first three; the range is empty
        // when there are three or fewer keywords.
        for (i in 3 until keywords.size) {
            historyItems.add(HistoryItem(keywords[i]))
        }

        historyItems.add(ClearHistoryItem())
        return historyItems
    }

    fun getSearchHistory(): List<String> {
        // Reversed, so the last stored entry comes first.
        return searchViewSharedPreference.getHistory().reversed()
    }

    fun clearHistoryItems() {
        val targetHistoryItems = arrayListOf<SearchItem<*>>()

        items.forEach {
            // Only the ActionItem with data 101 belongs to the history block, so other action rows
            // stay.
            val isActionHistoryItem = (it is ActionItem && it.data == 101)
            val isHistoryItem = it is HistoryItem || it is ClearHistoryItem || it is ShowHistoryItem

            if (isActionHistoryItem || isHistoryItem) {
                targetHistoryItems.add(it)
            }
        }

        // Publishes only when something was removed, so observers see no update when there is no
        // history block.
        if (targetHistoryItems.isNotEmpty()) {
            items.removeAll(targetHistoryItems)
            mutableItems.value = items
        }
    }

    /**
     * Removes every HistoryItem and SuggestItem but keeps the ActionItem, ClearHistoryItem and
     * ShowHistoryItem. It does not publish; the callers publish afterwards.
     */
    fun removeUnmatchedItems() {
        val historyItems = arrayListOf<SearchItem<*>>()
        items.forEach {
            if (it is HistoryItem) historyItems.add(it)
        }

        val suggestItems = arrayListOf<SearchItem<*>>()
        items.forEach {
            if (it is SuggestItem) suggestItems.add(it)
        }

        items.removeAll(historyItems + suggestItems)
    }

    fun trackEvent(category: String?, action: String?, label: String?) {
        AnalyticsTracker.get().trackSearch(category, action, label)
    }
}
