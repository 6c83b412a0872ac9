/*
 * Each row is a plain padded TextView, bound with its option text, a selected flag that follows
 * selectedIndex, and a click listener that carries this adapter and the row's position.
 */
package app.option

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.view.MultiClickListener

/**
 * A single-choice list of text options; the row at [selectedIndex] shows as selected and a tap
 * selects its row and hands the option to [listener].
 */
class OptionAdapter(
    private val options: List<String>,
    val listener: (String) -> Unit
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * Starts at 0, so the first row shows as selected; an index outside the list marks no row.
     */
    var selectedIndex: Int = 0

    fun getItems(): List<String> = options

    class OptionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val context = parent.context
        // Sixteen density-independent pixels, truncated to whole pixels: a density of 2.0 gives
        // 32, and a density of 1.5 gives 24.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return OptionViewHolder(textView)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.textView.text = options[position]
        holder.textView.isSelected = position == selectedIndex
        holder.textView.setOnClickListener(MultiClickListener(this, position))
    }
}
