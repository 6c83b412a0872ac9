/*
 * Shows one page of invite code records: a RecyclerView wired to the inner list adapter, plus an
 * empty layout that is swapped for the list the first time items are inserted.
 */
package app.invitecode

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dispatch.R

import app.util2.lazyFindViewIn

import invitecode.InviteCodeRecordAdapter as InviteCodeRecordListAdapter

class InviteCodeRecordViewHolder(
        itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up lazily on first access.
     */
    private val emptyLayout = itemView.lazyFindViewIn<View>(R.id.invite_code_record_empty_layout)

    private val recyclerView = itemView.lazyFindViewIn<RecyclerView>(R.id.invite_code_record_recycler_view)

    fun getEmptyLayoutView() = emptyLayout.value

    fun getRecyclerView() = recyclerView.value

    val adapter: InviteCodeRecordListAdapter = InviteCodeRecordListAdapter().apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Never reset, so the empty layout does not come back if the list later empties.
            private var hasShownContent = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only insertions with at least one item trigger the swap; other change events are
                // not observed.
                if (!hasShownContent && itemCount > 0) {
                    hasShownContent = true
                    recyclerView.value.visibility = View.VISIBLE
                    emptyLayout.value.visibility = View.GONE
                }
            }
        })
    }

    init {
        getRecyclerView().adapter = adapter
        getRecyclerView().layoutManager = LinearLayoutManager(itemView.context)
    }

}
