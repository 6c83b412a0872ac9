package search

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import searchitem.ActionItem
import searchitem.ClearHistoryItem
import searchitem.HistoryItem
import searchitem.SearchItem
import searchitem.ShowHistoryItem
import searchitem.SuggestItem
import ui.DensityUtils

/**
 * The rows of the search page: the history header, history and suggested keywords, and the
 * show-more and clear-history rows. A keyword row's click hands its keyword on.
 */
class SearchAdapter(
    private val onKeywordClick: (String) -> Unit,
    private val onShowHistoryClick: (Boolean) -> Unit,
    private val onClearHistoryClick: () -> Unit
) : RecyclerView.Adapter<SearchAdapter.RowHolder>() {

    var items: ArrayList<SearchItem<*>> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val metrics = parent.context.resources.displayMetrics
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = DensityUtils.dpToPx(16f, metrics)
            setPadding(padding, padding / 2, padding, padding / 2)
            // The header is smaller and grey; keyword and action rows read as list entries.
            if (viewType == SearchItem.TYPE_ACTION) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(Color.GRAY)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.BLACK)
            }
        }
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.itemView as TextView
        val context = row.context
        when (val item = items[position]) {
            is ActionItem -> {
                row.text = context.getString(R.string.search_history_title)
                row.setOnClickListener(null)
            }
            is HistoryItem -> {
                row.text = item.data
                row.setOnClickListener { onKeywordClick(item.data) }
            }
            is SuggestItem -> {
                row.text = item.data
                row.setOnClickListener { onKeywordClick(item.data) }
            }
            is ShowHistoryItem -> {
                // data is true while the older keywords are shown, so a click asks for the
                // opposite.
                row.text = context.getString(
                    if (item.data) R.string.search_history_show_less else R.string.search_history_show_more
                )
                row.setOnClickListener { onShowHistoryClick(!item.data) }
            }
            is ClearHistoryItem -> {
                row.text = context.getString(R.string.search_history_clear)
                row.setOnClickListener { onClearHistoryClick() }
            }
            else -> {
                row.text = ""
                row.setOnClickListener(null)
            }
        }
    }

    class RowHolder(view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Compares the new rows with the old ones; rows are the same when they are of the same kind
     * and hold equal data.
     */
    inner class ItemDiffCallback(
        private val newItems: List<SearchItem<*>>,
        private val oldItems: List<SearchItem<*>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
