/*
 * Paging factory that builds the record source the paging library asks for, choosing the completed
 * or in-progress list by kind.
 */
package d6

import androidx.paging.DataSource
import invitecode.RecordItem
import record.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope

class ListDataSourceFactory(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepo,
    private val kind: Int
) : DataSource.Factory<Int, RecordItem>() {

    /**
     * Each call returns a new instance, since an invalidated data source cannot be reused.
     */
    override fun create(): DataSource<Int, RecordItem> {
        // Kind: 0 -> complete list, anything else -> processing list
        return if (kind == 0) CompleteListDataSource(scope, repo) else ProcessingListDataSource(scope, repo)
    }

}
