package simpleviewholder

import android.view.View
import android.widget.TextView
import simpleitem.DottedTextItem
import viewholder.BaseViewHolder

/**
 * Shows one text row of the product detail list behind a bullet.
 */
class DottedTextViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val textView: TextView = rowTextView(itemView)

    override fun bind(item: Any?, position: Int) {
        textView.text = "\u2022 " + (item as DottedTextItem).text
    }
}
