/*
 * A ViewModelProvider.Factory that can build one of two ViewModels, chosen by the constructor
 * used. Each constructor stores its two dependencies in untyped fields and sets a factoryType tag.
 * create reads the tag and casts the fields back to their real types. A request for any other
 * class throws IllegalArgumentException.
 */
package login.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.SearchRepository
import loginflow.ThirdPartyTogglesHelper
import rx.CompositeDisposableHelper
import searchresult.SearchResultViewModel

class ViewModelFactory : ViewModelProvider.Factory {

    // Repo + compositeDisposableHelper, or application + repo
    private val appOrRepo: Any
    private val helper: Any
    /**
     * 0 comes from the login constructor and 1 from the search one. create treats any value other
     * than 0 as the search case.
     */
    private val factoryType : Int

    constructor(
        repo: ThirdPartyTogglesHelper,
        compositeDisposableHelper: CompositeDisposableHelper
    ){
        this.appOrRepo = repo
        this.helper = compositeDisposableHelper
        this.factoryType = 0
    }

    constructor(
        application: Application,
        repo: SearchRepository,
    ){
        this.appOrRepo = application
        this.helper = repo
        this.factoryType = 1
    }

    /**
     * The built ViewModel is cast to T unchecked. The isAssignableFrom check is what makes that
     * cast hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        when(factoryType){
            0 -> {
                // isAssignableFrom also matches a supertype request, so asking for ViewModel
                // itself still builds this class.
                if (modelClass.isAssignableFrom(ThirdPartyLoginFlowViewModel::class.java)) {
                    return ThirdPartyLoginFlowViewModel(
                        appOrRepo as ThirdPartyTogglesHelper,
                        helper as CompositeDisposableHelper
                    ) as T
                }
                // This error includes the class name, unlike the one for the search case below.
                throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
            else -> {
                if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
                    return SearchResultViewModel(
                        appOrRepo as Application,
                        helper as SearchRepository
                    ) as T
                }
            }
        }

        // Reached only when type 1 is asked for a class other than SearchResultViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
