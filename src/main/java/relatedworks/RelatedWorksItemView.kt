package relatedworks

import android.content.Context
import android.widget.LinearLayout
import app.talrebex.IxroRixItemClickListener
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import staffboarddetail.RelatedWorksItemView as RelatedWorkCard

/**
 * One page of a staff work's related works: up to three work cards side by side; a tap on a card
 * goes to [itemClickListener] with that card's work.
 */
class RelatedWorksItemView(context: Context) : LinearLayout(context) {

    @JvmField var itemClickListener: IxroRixItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setItemClickListener(listener: IxroRixItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Shows [items] as this page's cards, in order; with [isAutomatic] (works picked by the app
     * rather than by the staff member) the cards show only their pictures.
     */
    fun bindItems(items: List<CmsIxroRixItem>, isAutomatic: Boolean) {
        removeAllViews()
        items.forEach { item ->
            val card = RelatedWorkCard(context)
            card.bind(item, !isAutomatic)
            card.setOnClickListener { itemClickListener?.onItemClick(item) }
            addView(card, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
