package md

import androidx.recyclerview.widget.RecyclerView
import productwrapper.ProductWrapper

/**
 * Adapter of the product filter list: one row a [ProductWrapper] of [items]; the view of each
 * row kind is given by the subclass.
 */
abstract class ProductFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows shown; replacing it does not notify, the caller dispatches the diff. */
    var items: List<ProductWrapper> = emptyList()

    override fun getItemCount(): Int = items.size

    /** Told of the user's choices in the tag groups of the list. */
    interface ProductFilterTagListener {
        /** The tag [tagKey] ([tagValue]) of group [groupKey] is to be [selected] or not. */
        fun onTagClick(groupKey: String, tagKey: String, tagValue: String, selected: Boolean)

        /** The group [groupKey] is to show all its tags; null for the list's more-groups row. */
        fun onGroupToggle(groupKey: String?)
    }
}
