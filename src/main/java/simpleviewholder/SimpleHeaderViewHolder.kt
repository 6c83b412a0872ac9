package simpleviewholder

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import simpleitem.SimpleHeaderItem
import viewholder.BaseViewHolder

/**
 * Shows a section title of the product detail list in bold.
 */
class SimpleHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val titleView: TextView = rowTextView(itemView).apply { setTypeface(typeface, Typeface.BOLD) }

    override fun bind(item: Any?, position: Int) {
        titleView.text = (item as SimpleHeaderItem).title
    }
}
