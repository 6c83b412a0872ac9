/*
 * A ViewModelProvider factory that builds SearchViewModel from the given application, repository
 * and history store, and rejects any other class with IllegalArgumentException.
 */
package search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.SearchRepository

class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchRepository,
    private val searchPageSharedPreference: SearchHistory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself receives a
        // SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(application, repo, searchPageSharedPreference) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
