/*
 * Positional paging source for in-progress invite code records. Each load launches a coroutine in
 * the given scope, fetches a slice from the repository, and passes it to the paging callback.
 */
package d6

import androidx.paging.PositionalDataSource
import invitecode.RecordItem
import record.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessingListDataSource(private val scope: CoroutineScope, private val repo: InviteCodeRecordRepo) :
    PositionalDataSource<RecordItem>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<RecordItem>) {
        scope.launch {
            val list = repo.getProcessingList(0, params.pageSize)
            // The first page is reported at position 0, with a total count equal to the number of
            // items returned.
            callback.onResult(list, 0, list.size)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<RecordItem>) {
        scope.launch {
            // Start and size come from the paging library; for example, start 10 with size 10
            // requests items 10 to 19.
            val list = repo.getProcessingList(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }

}
