package promotion.detail

import basketsku.ItemSkuListener
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Told when a sale page added straight to the promotion basket would pass what can be sold: the
 * page shows the selling quantity limit.
 */
class BasketItemAddedCallback(private val fragment: PromoteDetailFragment) : ItemSkuListener {

    override fun onSellingQtyLimitReached(qty: Int) {
        fragment.showSellingQtyMessage(qty)
    }
}
