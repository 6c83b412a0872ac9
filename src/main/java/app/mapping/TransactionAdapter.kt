/*
 * Binds the points history list. A row that is a TransactionInfoWrapper gets a
 * TransactionViewHolder built on a plain vertical row of views, and every other row gets an empty
 * holder that draws nothing. transactions, also reachable as items, is read on each count, type
 * and bind call, so replacing it needs the adapter notified before the list redraws.
 */
package app.mapping

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes

/**
 * The points history rows: a [TransactionViewHolder] row per transaction, and an empty row for the
 * footer or loading item the list appends after its last page.
 */
class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: TransactionListContract.OnItemClickListener? = null

    var transactions: List<Any?> = emptyList()

    /** The same rows, as the paging observer hands them on. */
    var items: List<Any?> by this::transactions

    override fun getItemCount(): Int = transactions.size

    /**
     * A null entry or any non-wrapper, such as the footer or loading item, counts as the end type.
     */
    override fun getItemViewType(position: Int): Int =
        if (transactions[position] is TransactionInfoWrapper) TYPE_TRANSACTION else TYPE_END

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_TRANSACTION) TransactionViewHolder(createRow(parent), listener)
        else object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder) {
            // The cast holds because only the transaction view type creates a
            // TransactionViewHolder.
            holder.bind(transactions[position] as TransactionInfoWrapper)
        }
    }

    /** A row holding the views TransactionViewHolder fills. */
    private fun createRow(parent: ViewGroup): View {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adds five TextViews, one per id in this order, stacked one under another; the arrow
        // ImageView comes last.
        for (id in intArrayOf(IdRes.member_loyalty_point_transaction_type, IdRes.member_loyalty_point_transaction_shoppingcart_code,
                IdRes.member_loyalty_point_transaction_points, IdRes.member_loyalty_point_transaction_time,
                IdRes.member_loyalty_point_transaction_description)) {
            row.addView(TextView(parent.context).also { it.id = id })
        }
        row.addView(ImageView(parent.context).also { it.id = IdRes.member_loyalty_point_transaction_arrow_icon })
        return row
    }

    companion object {
        private const val TYPE_TRANSACTION = 0
        private const val TYPE_END = 1
    }
}
