package listeners

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.ui.PromotionItemView

/**
 * The product rows of a promotion; [ItemHolder] holds one row's view and the product it shows.
 */
class PromotionAdapter {

    class ItemHolder(@JvmField val promotionItemView: PromotionItemView) : RecyclerView.ViewHolder(promotionItemView) {
        @JvmField
        var item: SalePageShort? = null
    }
}
