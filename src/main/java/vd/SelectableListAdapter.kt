package vd

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a single-choice list, one row a [SelectableItem] of [items]; the row view is given
 * by the subclass.
 */
abstract class SelectableListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows shown; replacing it does not notify, the caller dispatches the diff. */
    var items: List<SelectableItem> = emptyList()

    override fun getItemCount(): Int = items.size
}
