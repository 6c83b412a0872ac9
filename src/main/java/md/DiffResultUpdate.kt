package md

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A computed list difference ([diff]) waiting to be passed to the [adapter] it was computed for.
 */
class DiffResultUpdate(val diff: DiffUtil.DiffResult, val adapter: RecyclerView.Adapter<*>) {

    /** Sends the difference's inserts, removals, moves and changes to the adapter. */
    fun applyToAdapter() {
        diff.dispatchUpdatesTo(adapter)
    }
}
