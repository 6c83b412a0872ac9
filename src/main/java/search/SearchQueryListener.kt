/*
 * Drives the search view model from SearchView text events. fragment.historyMode works as a
 * two-state flag, 0 or fragment.historyLimit. When the text empties in limit mode, history rows
 * are rebuilt at the top and published, and the mode becomes 0. When text appears in mode 0,
 * history rows are cleared and the mode returns to the limit. Every change is pushed into
 * queryProcessor, which a lazily created switchMap chain turns into keyword lists for
 * KeywordSubscriber. Submitting completes that processor, so the next change builds a fresh chain.
 */
package search

import app.rx.AnalyticsTracker
import android.app.Application
import androidx.appcompat.widget.SearchView
import app.dispatch.AppContextHolder
import app.dispatch.AppUtils
import app.R
import com.torlanix.search.SearchPageFragment
import io.reactivex.processors.PublishProcessor
import app.nav.AppNavigator
import app.mapping.ResultMapper

class SearchQueryListener(private val fragment: SearchPageFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        val searchViewModel = fragment.searchViewModel()

        // Only the first empty text after typing takes this branch; the mode switch to 0 stops
        // history from being inserted twice.
        if (newText.isEmpty() && fragment.historyMode == fragment.historyLimit) {
            // Old history and suggestion rows are dropped first, so the rebuilt history does not
            // duplicate them.
            searchViewModel.removeUnmatchedItems()

            val filteredItems = searchViewModel.buildItems()
            // History goes to the front, ahead of any rows that are still in the list.
            searchViewModel.items.addAll(0, filteredItems)

            searchViewModel.mutableItems.value = searchViewModel.items

            fragment.historyMode = 0
        } else if (newText.isNotEmpty() && fragment.historyMode == 0) {
            searchViewModel.clearHistoryItems()
            fragment.historyMode = fragment.historyLimit
        }

        searchViewModel.apply {
            // After onComplete in onQueryTextSubmit, a PublishProcessor has no subscribers, so a
            // new processor and subscription are created here.
            if (!queryProcessor.hasSubscribers()) {
                queryProcessor = PublishProcessor.create()
                val keywordSubscriber = queryProcessor.switchMap(ResultMapper(this) as io.reactivex.functions.Function<String, org.reactivestreams.Publisher<List<String>>>)
                    .subscribeWith(KeywordSubscriber(this))
                disposables.add(keywordSubscriber)
            }
            // switchMap drops the pending lookup for the previous text once a newer text arrives.
            queryProcessor.onNext(newText)
            currentQuery = newText
        }

        // Returning true marks the text change as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { searchText ->
            val searchViewModel = fragment.searchViewModel()
            // Completing the processor ends the current keyword subscription and forces a rebuild
            // on the next text change.
            searchViewModel.queryProcessor.onComplete()
            AnalyticsTracker.get().logSearchEvent(AppContextHolder.context, searchText)
            AnalyticsTracker.get().trackSearch(
                searchViewModel.getApplication<Application>().getString(R.string.ga_data_category_search),
                searchViewModel.getApplication<Application>().getString(R.string.ga_data_action_search_search), searchText
            )
        }
        // When AppUtils reports low memory, the main activity is started after a submit.
        if (AppUtils.isMemoryLow) {
            AppNavigator.startMainActivity(fragment.activity)
        }
        // Returning false lets SearchView carry out its default submit action.
        return false
    }
}
