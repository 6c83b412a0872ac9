package adapterhelper

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts an adapter of type [T] on a list.
 */
class SetAdapterHelper<T : RecyclerView.Adapter<*>>(private val adapter: T) {

    fun setAdapter(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }
}
