package relatedworks

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import app.talrebex.IxroRixItemClickListener
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView

/**
 * One page of a staff work's related works: up to three work cards side by side; a tap on a card
 * goes to [itemClickListener] with that card's work.
 */
class RelatedWorksItemView(context: Context) : LinearLayout(context) {

    var itemClickListener: IxroRixItemClickListener? = null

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
            val card = IxroRixItemView(context)
            card.setBackgroundColor(Color.WHITE)
            card.setImage(item.imageUrl)
            card.setStaffName(item.staffName)
            card.setBrandName(item.brandName)
            card.setStaffHeight(item.staffHeight)
            if (isAutomatic) {
                card.hideStaffInfo()
            }
            card.setOnClickListener { itemClickListener?.onItemClick(item) }
            addView(card, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
