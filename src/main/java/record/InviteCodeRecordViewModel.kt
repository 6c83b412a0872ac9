/*
 * Exposes the repo's two count LiveData and two paged lists of RecordItem, each list paged 20
 * items at a time with placeholders turned off.
 */
package record

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import d6.ListDataSourceFactory
import invitecode.RecordItem

class InviteCodeRecordViewModel(repo: InviteCodeRecordRepo) : ViewModel() {
    val processingCount: LiveData<Int> = repo.processingCount
    val completeCount: LiveData<Int> = repo.completeCount

    /**
     * Both lists share the repo, viewModelScope and the same config; the only difference is the
     * third argument to ListDataSourceFactory, 1 here and 0 below.
     */
    val processingList: LiveData<PagedList<RecordItem>> =
        ListDataSourceFactory(viewModelScope, repo, 1).toLiveData(
            PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .build()
        )

    val completeList: LiveData<PagedList<RecordItem>> =
        ListDataSourceFactory(viewModelScope, repo, 0).toLiveData(
            PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .build()
        )
}
