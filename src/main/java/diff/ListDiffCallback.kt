package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * The difference between an adapter's current items ([oldItems]) and a new list ([newItems]),
 * items and their contents compared by equality. [listKind] names the list compared (0 the coupon
 * selector, 3 the product filter rows, 4 a single-choice list, 5 the sub-category chips).
 */
class ListDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    val listKind: Int,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
