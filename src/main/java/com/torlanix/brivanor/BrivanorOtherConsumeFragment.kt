/*
 * Lists the member's in-store consumptions as title and amount rows in a RecyclerView built in
 * code. onCreate reads the list from the arguments, and onCreateView hands it to ConsumeAdapter,
 * which makes one row per item. onResume sets the fixed detail title.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ConsumeViewHolder
import app.dispatch.IdRes2
import app.dispatch.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.models.MemberConsumeInfo

/**
 * The member's in-store consumption detail: one title and amount row for each consumption passed
 * under "brivanor.other.comsume.data" (opened from the store row of the consumption summary).
 */
class BrivanorOtherConsumeFragment : ActionBarFragment() {

    private var consumeList: ArrayList<MemberConsumeInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one, so the page opens with no rows.
        consumeList = arguments?.getParcelableArrayList("brivanor.other.comsume.data") ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = ConsumeAdapter(consumeList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title comes back when this page returns to the front.
        setActionBarTitle(StringRes2.brivanor_consumedetail_title)
    }

    /** Rows of title and amount, bound by [ConsumeViewHolder.TitleValueViewHolder]. */
    private class ConsumeAdapter(private val items: ArrayList<MemberConsumeInfo>) :
        RecyclerView.Adapter<ConsumeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumeViewHolder {
            val context = parent.context
            // 16 dp converted to pixels for the current screen; at density 2 this is 32 px on
            // every side of the row.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
            ).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The title has width 0 and weight 1, so it takes whatever space the amount
                // leaves, and the amount sits at the row's end; both carry IdRes2 ids.
                addView(TextView(context).apply { id = IdRes2.member_custom_list_item_title },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply { id = IdRes2.member_custom_list_item_value })
            }
            return ConsumeViewHolder.TitleValueViewHolder(row)
        }

        override fun onBindViewHolder(holder: ConsumeViewHolder, position: Int) {
            // Every row is handed the whole list as the third argument.
            holder.bindData(items[position], holder.itemView.context, items)
        }

        override fun getItemCount(): Int = items.size
    }
}
