/*
 * Binds a review footer by making the whole row clickable through a DispatchingClickListener built
 * from this holder and the footer item.
 */
package app.productreview

import android.view.View
import android.widget.TextView
import app.dispatch.R
import renvetro.DispatchingClickListener
import productitem.ReviewFooterItem
import viewholder.BaseViewHolder

class ReviewFooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        const val TYPE_FOOTER = 0
    }

    val context = itemView.context
    val footerText: TextView = itemView.findViewById(R.id.product_review_footer_text)

    override fun bind(item: Any?, position: Int) {
        // The nullable cast accepts a null item, which is passed on as is; any other type throws.
        val footer = item as ReviewFooterItem?
        itemView.setOnClickListener(DispatchingClickListener(this, footer))
    }
}
