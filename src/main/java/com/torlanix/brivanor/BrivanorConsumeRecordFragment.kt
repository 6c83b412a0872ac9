/*
 * Lists the member's consumption summary in a RecyclerView built in code. onCreate reads the two
 * lists and the title from the arguments. onCreateView hands both lists to ConsumeRecordAdapter,
 * which makes one row per summary item and also gives every row the in-store list. onResume puts
 * the title on the action bar.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ConsumeViewHolder
import app.dispatch.IdRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.ui.BrivanorConsumeView

/**
 * The member's consumption summary: one row for each amount passed under
 * "brivanor.cosumerecord.custommember.data" (total, online, in-store, the shop's own); the
 * in-store row opens the in-store details passed under "brivanor.cosumerecord.othermember.data".
 * The page title comes with the arguments.
 */
class BrivanorConsumeRecordFragment : ActionBarFragment() {

    private var customMemberList: ArrayList<MemberConsumeInfo> = ArrayList()
    private var otherMemberList: ArrayList<MemberConsumeInfo> = ArrayList()
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one, so the page shows no rows instead of failing; the
        // title may stay null.
        customMemberList = arguments?.getParcelableArrayList("brivanor.cosumerecord.custommember.data") ?: ArrayList()
        otherMemberList = arguments?.getParcelableArrayList("brivanor.cosumerecord.othermember.data") ?: ArrayList()
        title = arguments?.getString("brivanor.cosumerecord.title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = ConsumeRecordAdapter(customMemberList, otherMemberList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back when the page returns to the front.
        setActionBarTitle(title)
    }

    /** Summary rows, bound by [ConsumeViewHolder.ConsumeItemViewHolder]. */
    private class ConsumeRecordAdapter(
        private val items: ArrayList<MemberConsumeInfo>,
        private val storeDetails: ArrayList<MemberConsumeInfo>,
    ) : RecyclerView.Adapter<ConsumeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumeViewHolder {
            val context = parent.context
            // The row is a full-width RelativeLayout holding one BrivanorConsumeView, each given
            // its IdRes2 id. It takes RecyclerView.LayoutParams because it is not inflated against
            // the parent.
            val row = RelativeLayout(context).apply {
                id = IdRes2.custom_concume_relativelayout
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(
                    BrivanorConsumeView(context).apply { id = IdRes2.brivanor_custom_consume },
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
            return ConsumeViewHolder.ConsumeItemViewHolder(row)
        }

        override fun onBindViewHolder(holder: ConsumeViewHolder, position: Int) {
            // Every row gets the same in-store list; only items decides the row count, so the
            // in-store entries add no rows here.
            holder.bindData(items[position], holder.itemView.context, storeDetails)
        }

        override fun getItemCount(): Int = items.size
    }
}
