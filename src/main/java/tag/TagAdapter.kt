/*
 * Shows a list of tag strings in a RecyclerView, one plain TextView per row, with the text taken
 * from each TagWrapper. Each bound row gets a click listener built from this adapter and that
 * row's wrapper.
 */
package tag

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener

/** One tag row: the [tag] text. */
class TagWrapper(val tag: String)

/**
 * A row of tags; a tapped tag is handed to [onTagClick].
 */
class TagAdapter(var items: List<TagWrapper>) : RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    var onTagClick: ((String) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = items[position]
        holder.textView.text = wrapper.tag
        // The listener is replaced on every bind, so a recycled view reports the wrapper it now
        // shows rather than the one it showed before.
        holder.itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
    }
}
