package promotionsalepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A promotion row of the cart list; tapping it tells [listener] which promotion it is, how it is
 * shown and whether the cart meets its condition.
 */
class PromotionSalePageViewHolder(
    itemView: View,
    val listener: OnPromotionSelectedListener
) : RecyclerView.ViewHolder(itemView) {

    interface OnPromotionSelectedListener {
        fun onPromotionSelected(promotionId: Int, displayType: String, isMatchCondition: Boolean)
    }
}
