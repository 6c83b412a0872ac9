/*
 * Passes each keyword result list to the view model, then publishes a scroll to position zero.
 */
package search

import app.api.ApiObserver

class KeywordSubscriber(private val viewModel: SearchViewModel) : ApiObserver<List<String>>() {

    override fun onNext(dataList: List<String>) {
        viewModel.updateSuggestions(dataList)
        viewModel.mutableState.value = SearchState.ScrollTo()
    }
}
