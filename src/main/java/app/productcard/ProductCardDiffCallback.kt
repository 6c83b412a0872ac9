package app.productcard

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import invitecode.RecordItem

/**
 * Tells a paged list which rows are the same row and which changed; kind picks the row type:
 * 1 = invite-code records, the same record when the ids match. Other rows are compared whole.
 */
class ProductCardDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when (kind) {
            1 -> oldItem::class == newItem::class && recordId(oldItem) == recordId(newItem)
            else -> oldItem == newItem
        }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    private fun recordId(item: Any): Long? =
        when (item) {
            is RecordItem.Complete -> item.id
            is RecordItem.Processing -> item.id
            else -> null
        }
}
