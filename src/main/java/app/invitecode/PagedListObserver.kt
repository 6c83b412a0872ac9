/*
 * Feeds each PagedList update into the matching page of InviteCodeRecordAdapter: index 0 sets the
 * record list, any other index sets the completed list, and then that page is rebound.
 */
package app.invitecode

import androidx.lifecycle.Observer
import androidx.paging.PagedList

import invitecode.RecordItem

class PagedListObserver(val adapter: InviteCodeRecordAdapter, val listIndex: Int): Observer<PagedList<RecordItem>> {

    override fun onChanged(pagedList: PagedList<RecordItem>?) {
        when (listIndex) {
            0 -> {
                adapter.recordList = pagedList
                adapter.notifyItemChanged(0)
            }
            else -> {
                adapter.completedList = pagedList
                adapter.notifyItemChanged(1)
            }
        }
    }

}
