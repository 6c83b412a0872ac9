/*
 * Holds two pages in a RecyclerView, each an InviteCodeRecordViewHolder with its own inner list:
 * position 0 shows the record list and position 1 the completed list. The PagedList fields are set
 * from outside, then that page is rebound.
 */
package app.invitecode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import app.dispatch.R

import invitecode.RecordItem

class InviteCodeRecordAdapter(
        val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var recordList: PagedList<RecordItem>? = null
    var completedList: PagedList<RecordItem>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inviteCodeRecordViewHolder = (holder as InviteCodeRecordViewHolder)
        // Any position other than 0 is treated as the completed page.
        val recordPagedList = if (position == 0) recordList else completedList

        // While the list for a page is still null, nothing is bound and the empty hint text is not
        // set.
        recordPagedList?.let {
            inviteCodeRecordViewHolder.apply {
                if (position == 0) {
                    getEmptyLayoutView().findViewById<TextView>(R.id.empty_view_text).apply {
                        text = context.getString(R.string.invite_code_record_empty_view_hint)
                    }
                } else {
                    getEmptyLayoutView().findViewById<TextView>(R.id.empty_view_text).apply {
                        text = context.getString(R.string.invite_code_record_complete_empty_view_hint)
                    }
                }
                adapter.submitList(it)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return InviteCodeRecordViewHolder(inflater.inflate(R.layout.invite_code_record_page, parent, false))
    }

    override fun getItemCount(): Int = 2
}
