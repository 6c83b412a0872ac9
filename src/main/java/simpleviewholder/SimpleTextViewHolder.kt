package simpleviewholder

import android.view.View
import android.widget.TextView
import simpleitem.SimpleTextItem
import viewholder.BaseViewHolder

/**
 * Shows one plain text row of the product detail list.
 */
class SimpleTextViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val textView: TextView = rowTextView(itemView)

    override fun bind(item: Any?, position: Int) {
        textView.text = (item as SimpleTextItem).text
    }
}
