package app.talrebex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the staff board work detail page: whether a load runs, and the detail last loaded
 * through [repo] (see IxroRixDetailFetchTask).
 */
class IxroRixDetailViewModel(val repo: IxroRixDetailRepo) : ViewModel() {

    /** True while the detail is being loaded. */
    val isLoading = MutableLiveData<Boolean>()

    /** The work, its products and related works, once loaded. */
    val ixroRixDetail = MutableLiveData<IxroRixDetailContainerState>()
}
