package selection

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener

/**
 * One row of a selection list: its [title] and whether it is [isSelected].
 */
class SelectionWrapper(val title: String, var isSelected: Boolean = false)

/**
 * A single-choice list of [SelectionWrapper] rows; a tapped row is handed to [onItemClick].
 */
class SelectionAdapter(var items: List<SelectionWrapper>) : RecyclerView.Adapter<SelectionAdapter.ViewHolder>() {

    var onItemClick: ((SelectionWrapper) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = items[position]
        holder.textView.text = wrapper.title
        holder.textView.isSelected = wrapper.isSelected
        holder.itemView.setOnClickListener(DispatchingClickListener(this, wrapper))
    }
}
